/*
 * Holds two optional fields and maps them to and from a protocol. write emits field 1 as the i32
 * from compareType.getValue() and field 2 as an i64, each only while non-null, then the stop byte.
 * read accepts the fields in any order, turns the i32 back into a CompareType through findByValue,
 * and skips fields whose id or type does not match. Java serialization reuses both through the
 * binary protocol.
 */
package unnamed;

/**
 * A time bound of a query: compareType (field 1, i32) and value in milliseconds (field 2, i64).
 * Null fields are left out.
 */
public class TimeCondition implements TBase {

    /**
     * Type codes 8 and 10 are the same i32 and i64 codes that read checks and TProtocolUtil skips.
     */
    public static TField[] _META = {
        new TField((byte) 8, 1),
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
            // The serialization hooks may only throw IOException, so the TException is rewrapped
            // with just its message.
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
    private CompareType compareType;
    private Long value;

    public CompareType getCompareType() {
        return compareType;
    }

    public Long getValue() {
        return value;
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
                        if (schemeField.type == 8) {
                            // Whatever findByValue returns for the number is stored as is.
                            compareType = CompareType.findByValue(iprot.readI32());
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 10) {
                            value = iprot.readI64();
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

    public void setCompareType(CompareType compareType) {
        this.compareType = compareType;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    public void write(TProtocol oprot) throws TException {
        if (compareType != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI32(compareType.getValue());
            oprot.writeFieldEnd();
        }
        // Through the binary protocol, both fields set give 19 bytes: 3 header bytes plus 4 for
        // field 1, 3 header bytes plus 8 for field 2, and the stop byte. With neither set, only
        // the 1-byte stop is written.
        if (value != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(value);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
