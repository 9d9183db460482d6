package unnamed;

/**
 * Byte channel under a protocol.
 */
public abstract class TTransport {

    /** Reads up to len bytes and returns how many were read. */
    public abstract int read(byte[] buf, int off, int len) throws TException;

    /** Reads exactly len bytes. */
    public int readAll(byte[] buf, int off, int len) throws TException {
        int got = 0;
        while (got < len) {
            got += read(buf, off + got, len - got);
        }
        return got;
    }

    public abstract void write(byte[] buf, int off, int len) throws TException;

    public abstract void flush() throws TException;
}
