/*
 * Carries one page of TFdBus records plus a 64-bit total, and converts it to and from a protocol
 * stream; it is the reply of queryFdBuses. write emits the item list as field 1 (a list header,
 * then each record's own encoding) and the total as field 2, then a stop marker. read decodes both
 * by id until the stop marker, skipping fields whose id or type does not match.
 */
package com.belnevia.scc.api.open.fdBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TList;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

public class TFdBusPage implements TBase {

    public static TField[] _META = {
        new TField((byte) 15, 1),
        new TField((byte) 10, 2)
    };
    private static final long serialVersionUID = 1L;

    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }

    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oos)));
        } catch (TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }
    /**
     * null until read or set. A reply without field 1 leaves it null, so callers must check before
     * iterating.
     */
    private List<TFdBus> items;
    /**
     * total starts at 0, so it is written even when never set. A reply without field 2 reads as 0
     * on a new object.
     */
    private Long total = 0L;

    public List<TFdBus> getItems() {
        return items;
    }

    public Long getTotal() {
        return total;
    }

    public void read(TProtocol iprot) throws TException {
        TField schemeField;
        while (true) {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            } else {
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 15) {
                            // The list header gives the count, and each item is decoded by
                            // TFdBus.read in order, which consumes the item's nested stop marker.
                            TList list = iprot.readListBegin();
                            // Presized to the declared count so the list never regrows while
                            // filling.
                            items = new ArrayList<TFdBus>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                TFdBus bus;
                                bus = new TFdBus();
                                bus.read(iprot);
                                items.add(bus);
                            }
                            iprot.readListEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 10) {
                            // A later field 2 overwrites an earlier one.
                            total = iprot.readI64();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
        }
        validate();
    }

    public void setItems(List<TFdBus> items) {
        this.items = items;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        if (items != null) {
            oprot.writeFieldBegin(_META[0]);
            // The element code is 12, the struct code, and the count comes from items.size()
            // before iterating.
            oprot.writeListBegin(new TList((byte) 12, items.size()));
            for (TFdBus bus : items) {
                // Each record writes its own fields and stop marker. A null item throws
                // NullPointerException here, after the header has been written.
                bus.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Written whenever non-null, including the 0 default.
        if (total != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(total);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
