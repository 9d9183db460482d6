package unnamed;

/**
 * A struct that reads and writes its fields through a protocol.
 */
public interface TBase extends java.io.Serializable {

    void read(TProtocol iprot) throws TException;

    void write(TProtocol oprot) throws TException;
}
