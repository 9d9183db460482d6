/*
 * Collects everything a protocol writes in memory and, on flush, sends it as one POST body to the
 * url. It then buffers the whole reply so later reads are served from memory. A caller must write
 * the request, flush, and only then read, and each flush replaces the previous reply.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP transport: writes are buffered, flush() POSTs them to the url and keeps the reply body
 * for reads.
 */
public class THttpClient extends TTransport {

    private final String url;
    private final ByteArrayOutputStream request = new ByteArrayOutputStream();
    private ByteArrayInputStream response;

    public THttpClient(String url) {
        this.url = url;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TException {
        // Until a flush has stored a reply, there is nothing to read.
        if (response == null) {
            throw new TException("No response to read");
        }
        int n = response.read(buf, off, len);
        if (n < 0) {
            throw new TException("End of response");
        }
        return n;
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        request.write(buf, off, len);
    }

    @Override
    public void flush() throws TException {
        byte[] body = request.toByteArray();
        // Pending bytes are cleared before connecting, so a failed send leaves nothing queued for
        // the next call.
        request.reset();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-thrift");
            connection.setRequestProperty("Accept", "application/x-thrift");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // getResponseCode completes the exchange; any status other than 200 becomes a
            // TException carrying that code.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new TException("HTTP response code: " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                reply.write(chunk, 0, n);
            }
            in.close();
            // The body is copied whole into memory in 4096-byte chunks before any read begins.
            response = new ByteArrayInputStream(reply.toByteArray());
        } catch (IOException e) {
            throw new TException(e);
        }
    }
}
