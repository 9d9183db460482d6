/*
 * Carries one optional 64-bit id through a protocol, and only read sets it. read loops over the
 * fields until the stop marker, keeps field 1 when it has type 10, and skips mismatched or unknown
 * fields so they are consumed without breaking the loop. write emits the id only while it is
 * non-null, then the stop byte, and Java serialization reuses both through the binary protocol.
 */
package unnamed;

/**
 * A role of a user: id (field 1, i64), left out while null.
 */
public class Role implements TBase {

    public static TField[] _META = {
        new TField((byte) 10, 1)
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
    private Long id;

    public Long getId() {
        return id;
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
                        if (schemeField.type == 10) {
                            // A repeated field 1 overwrites the earlier value.
                            id = iprot.readI64();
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
    }

    public void write(TProtocol oprot) throws TException {
        // Through the binary protocol, id 5 takes 12 bytes: type 10, id 0 1, eight bytes ending in
        // 5, then stop 0.
        if (id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(id);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
