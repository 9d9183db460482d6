package unnamed;

/**
 * Error of the service layer: a protocol, transport or service failure. Unchecked, because the
 * callers of the service interfaces (which declare it) do not catch it.
 */
public class TException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TException() {
    }

    public TException(String message) {
        super(message);
    }

    public TException(Throwable cause) {
        super(cause);
    }

    public TException(String message, Throwable cause) {
        super(message, cause);
    }
}
