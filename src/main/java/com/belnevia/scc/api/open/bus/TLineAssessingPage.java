/*
 * Holds one page of line ratings and a total count as two optional fields: a list of
 * TLineAssessing under id 1 and a 64-bit total under id 2. write() emits each non-null field with
 * its header from _META and writes list elements through each item's own write(); read() rebuilds
 * the list element by element with TLineAssessing.read(). Java serialization goes through the same
 * read and write pair.
 */
package com.belnevia.scc.api.open.bus;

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

/**
 * One page of line ratings plus the total count.
 */
public class TLineAssessingPage implements TBase {

    public static TField[] _META = {
        new TField((byte) 15, 1),
        new TField((byte) 10, 2)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            // Only the message of the TException survives in the IOException.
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
    private List<TLineAssessing> items;
    private Long total;

    public List<TLineAssessing> getItems() {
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
                            TList list = iprot.readListBegin();
                            // The list is replaced, not appended to, and presized from the header
                            // count; a count of 0 gives an empty list rather than null, while an
                            // absent field leaves items untouched.
                            items = new ArrayList<TLineAssessing>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                TLineAssessing item;
                                item = new TLineAssessing();
                                // Elements are read one after another in stream order, so the list
                                // keeps the writer's order.
                                item.read(iprot);
                                items.add(item);
                            }
                            iprot.readListEnd();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 10) {
                            // The total is stored independently of items.size(); nothing here ties
                            // the two together.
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

    public void setItems(List<TLineAssessing> items) {
        this.items = items;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * Empty body; checks placed here run after read() and before write().
     */
    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        if (items != null) {
            oprot.writeFieldBegin(_META[0]);
            // The element type code 12 matches how TLineAssessing is read back; the count comes
            // from items.size(), and every element must be non-null since write() is called on
            // each.
            oprot.writeListBegin(new TList((byte) 12, items.size()));
            for (TLineAssessing item : items) {
                item.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (total != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(total);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
