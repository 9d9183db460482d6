/*
 * Holds two nullable boolean flags and converts them to and from a protocol stream; it travels as
 * the second argument of getFdBusDetail. write emits each non-null flag as a type-2 field with id
 * 1 or 2, then a stop marker. read fills the flags from those ids until the stop marker, skipping
 * any other id or type.
 */
package com.belnevia.scc.api.open.fdBus;

import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

public class TBusDataOptions implements TBase {

    public static TField[] _META = {
        new TField((byte) 2, 1),
        new TField((byte) 2, 2)
    };
    private static final long serialVersionUID = 1L;

    /**
     * Custom serialization goes through the binary protocol over the object stream. A TException
     * becomes an IOException carrying only its message.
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
     * Both flags start false, so a fresh object writes both fields. Setting a flag to null is the
     * only way to leave it out of the stream.
     */
    private Boolean all = false;
    private Boolean base = false;

    public Boolean isAll() {
        return all;
    }

    public Boolean isBase() {
        return base;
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
                        if (schemeField.type == 2) {
                            // A flag missing from the stream keeps its current value, which is
                            // false on a new object.
                            all = iprot.readBool();
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 2) {
                            base = iprot.readBool();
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

    public void setAll(Boolean all) {
        this.all = all;
    }

    public void setBase(Boolean base) {
        this.base = base;
    }

    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        // Each flag is written only when non-null, under the matching _META entry.
        if (all != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeBool(all);
            oprot.writeFieldEnd();
        }
        if (base != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeBool(base);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
