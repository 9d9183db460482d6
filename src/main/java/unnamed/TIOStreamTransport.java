/*
 * Adapts plain Java streams to the transport contract, turning each IOException into an unchecked
 * TException. The one-stream constructors leave the other stream null. The Java serialization
 * hooks of Region, Role and TimeCondition use these constructors, since each hook only reads or
 * only writes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Transport over a Java input and/or output stream.
 */
public class TIOStreamTransport extends TTransport {

    private InputStream inputStream;
    private OutputStream outputStream;

    public TIOStreamTransport(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public TIOStreamTransport(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public TIOStreamTransport(InputStream inputStream, OutputStream outputStream) {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TException {
        int n;
        try {
            n = inputStream.read(buf, off, len);
        } catch (IOException e) {
            throw new TException(e);
        }
        // A -1 end-of-stream becomes an error, so readAll cannot loop forever on a stream that
        // ends partway through a value.
        if (n < 0) {
            throw new TException("End of stream");
        }
        return n;
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TException {
        try {
            outputStream.write(buf, off, len);
        } catch (IOException e) {
            throw new TException(e);
        }
    }

    @Override
    public void flush() throws TException {
        try {
            outputStream.flush();
        } catch (IOException e) {
            throw new TException(e);
        }
    }
}
