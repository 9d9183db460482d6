/*
 * The error struct carried by a reply of message type 3: TServiceClient.receiveBegin fills an
 * empty instance with read and throws it. Because it extends the unchecked TException, the call
 * site needs no catch. code is always written (0 when never set), and message only when it is
 * non-null.
 */
package unnamed;

/**
 * Error answered by a service: field 1 i32 code, field 2 string message.
 */
public class ServiceException extends TException implements TBase {

    public static TField[] _META = {
        new TField((byte) 8, 1),
        new TField((byte) 11, 2)
    };
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;

    public ServiceException() {
    }

    public ServiceException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The constructors never set Throwable's own message, so this field, filled by read or by the
     * two-argument constructor, is the only message.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void read(TProtocol iprot) throws TException {
        TField schemeField;
        while (true) {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            if (schemeField.id == 1 && schemeField.type == 8) {
                code = iprot.readI32();
            } else if (schemeField.id == 2 && schemeField.type == 11) {
                message = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeFieldBegin(_META[0]);
        oprot.writeI32(code);
        oprot.writeFieldEnd();
        if (message != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(message);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
