/*
 * Holds one optional string and moves it through a protocol. write emits field 1 only while name
 * is non-null and always ends with the stop byte. read walks the fields until the stop marker,
 * takes field 1 when its type is string and skips everything else. The private readObject and
 * writeObject hooks route Java serialization through the same read and write over the stream.
 */
package unnamed;

/**
 * A region (a user's hometown): name (field 1, string), left out while null.
 */
public class Region implements TBase {

    /**
     * Header for field 1; type 11 is the string code that read also checks.
     */
    public static TField[] _META = {
        new TField((byte) 11, 1)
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
    private String name;

    public String getName() {
        return name;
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
                        if (schemeField.type == 11) {
                            name = iprot.readString();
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

    public void setName(String name) {
        this.name = name;
    }

    public void write(TProtocol oprot) throws TException {
        // Through the binary protocol, name "Ab" gives 10 bytes: type 11, id 0 1, length 0 0 0 2,
        // the two letters, then stop 0. A null name gives the stop byte alone.
        if (name != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
