/*
 * Holds one page of cars plus a phone number and encodes it on a TProtocol stream. Field 1 is a
 * list of TCar structs, each handled by TCar's own read and write, and field 2 is a string. read
 * and write follow the same rules as TCar: null means absent, and unknown or mistyped fields are
 * skipped.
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
 * One page of rental cars and the phone number to book them.
 */
public class TCarPage implements TBase {

    /**
     * Index 0 describes field 1 with type 15, the list type read expects for items. Index 1
     * describes field 2, a string.
     */
    public static TField[] _META = {
        new TField((byte) 15, 1),
        new TField((byte) 11, 2)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization goes through the binary protocol.
     */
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
     * items is the list passed to setItems or built by read. Neither the getter nor the setter
     * copies it, so changes made through either one show up in the next write.
     */
    private List<TCar> items;
    private String tel;

    public List<TCar> getItems() {
        return items;
    }

    public String getTel() {
        return tel;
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
                            // The list header gives the length, and exactly that many TCar structs
                            // follow, each ending at its own stop field. A repeated field 1
                            // replaces items with a new list.
                            TList list = iprot.readListBegin();
                            items = new ArrayList<TCar>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                TCar item;
                                item = new TCar();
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
                        if (schemeField.type == 11) {
                            tel = iprot.readString();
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

    public void setItems(List<TCar> items) {
        this.items = items;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        if (items != null) {
            oprot.writeFieldBegin(_META[0]);
            // Element type 12 tells the reader that each element is a struct. The count comes from
            // items.size() at this moment, so the list must not change while it is being written.
            oprot.writeListBegin(new TList((byte) 12, items.size()));
            for (TCar item : items) {
                item.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (tel != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(tel);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
