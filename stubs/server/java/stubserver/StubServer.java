// Stub server: a stand-in for the campus backend, which cannot be had.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import unnamed.ServiceException;
import unnamed.TBase;
import unnamed.TBinaryProtocol;
import unnamed.TException;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TList;
import unnamed.TMap;
import unnamed.TMessage;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

/**
 * Stand-in for the campus backend, which cannot be had: serves the four Thrift services, images
 * and uploads over HTTP on 127.0.0.1, from the seed data in stubs/server/data.
 */
public class StubServer {

    static final Gson GSON = new Gson();

    /** One service: reads the arguments of a call and answers its result (null for void). */
    interface Service {
        Object call(String method, TProtocol in) throws TException;
    }

    /** Thrown by a service for a method it does not have; answered as an exception message. */
    static class UnknownMethodException extends TException {
        UnknownMethodException(String method) {
            super("Unknown method: " + method);
        }
    }

    private final HttpServer http;
    private final BusStub bus;
    private final Map<Long, byte[]> uploads = new HashMap<Long, byte[]>();
    private long lastUploadId = 1000;
    private final byte[] placeholder;

    private StubServer(int port) throws IOException {
        IdentityStub identity = new IdentityStub();
        FdBusStub fdBus = new FdBusStub();
        CampusViewStub campusView = new CampusViewStub();
        bus = new BusStub(identity);
        placeholder = placeholderPng();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/fdBus", ex -> serve(ex, fdBus));
        http.createContext("/api/bus", ex -> serve(ex, bus));
        http.createContext("/api/campusView", ex -> serve(ex, campusView));
        http.createContext("/api/identity", ex -> serve(ex, identity));
        http.createContext("/api/image/", this::image);
        http.createContext("/api/upload", this::upload);
    }

    /** Loads the seed data and serves on 127.0.0.1 at this port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The positions reported by drivers, oldest first. */
    public List<BusStub.DrivingRecord> drivingRecords() {
        return bus.drivingRecords();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Stub server at http://127.0.0.1:" + port + "/api");
    }

    /** Reads seed file stubs/server/data/&lt;name&gt;.json (relative to the project root) into type. */
    static <T> T load(String name, Class<T> type) throws IOException {
        try (Reader reader = new InputStreamReader(
                Files.newInputStream(Paths.get("stubs/server/data", name + ".json")), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        }
    }

    /** A deep copy of a seed struct, to change without touching the seed. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T struct) {
        return (T) GSON.fromJson(GSON.toJson(struct), struct.getClass());
    }

    /** Rows offset .. offset + limit (fewer at the end). */
    static <T> List<T> page(List<T> rows, long offset, long limit) {
        int from = (int) Math.min(offset, rows.size());
        return new ArrayList<T>(rows.subList(from, (int) Math.min(from + limit, rows.size())));
    }

    /**
     * Reads the argument fields of a call up to the stop marker and the message end: each value by
     * field id; a struct field is read into struct (every call has at most one) and mapped to it.
     */
    static Map<Integer, Object> args(TProtocol in, TBase struct) throws TException {
        Map<Integer, Object> args = new HashMap<Integer, Object>();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.type) {
                case 4:
                    args.put((int) field.id, in.readDouble());
                    break;
                case 8:
                    args.put((int) field.id, in.readI32());
                    break;
                case 10:
                    args.put((int) field.id, in.readI64());
                    break;
                case 11:
                    args.put((int) field.id, in.readString());
                    break;
                case 12:
                    struct.read(in);
                    args.put((int) field.id, struct);
                    break;
                default:
                    TProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readMessageEnd();
        return args;
    }

    /** Answers one Thrift call: the result in field 0, a ServiceException in field 1. */
    private void serve(HttpExchange exchange, Service service) throws IOException {
        TProtocol in = new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody()));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        TProtocol out = new TBinaryProtocol(new TIOStreamTransport(body));
        try {
            TMessage call = in.readMessageBegin();
            TMessage reply = new TMessage(call.name, (byte) 2, call.seqid);
            try {
                Object result = service.call(call.name, in);
                out.writeMessageBegin(reply);
                writeResult(out, result);
            } catch (ServiceException e) {
                out.writeMessageBegin(reply);
                out.writeFieldBegin(new TField((byte) 12, 1));
                e.write(out);
                out.writeFieldEnd();
            } catch (UnknownMethodException e) {
                out.writeMessageBegin(new TMessage(call.name, (byte) 3, call.seqid));
                new ServiceException(1, e.getMessage()).write(out);
            }
            out.writeFieldStop();
            out.writeMessageEnd();
        } catch (TException e) {
            throw new IOException(e);
        }
        send(exchange, "application/x-thrift", body.toByteArray());
    }

    /** Writes a result as field 0: a struct, string, string map or struct list; null writes nothing. */
    @SuppressWarnings("unchecked")
    private static void writeResult(TProtocol out, Object result) throws TException {
        if (result instanceof TBase) {
            out.writeFieldBegin(new TField((byte) 12, 0));
            ((TBase) result).write(out);
        } else if (result instanceof String) {
            out.writeFieldBegin(new TField((byte) 11, 0));
            out.writeString((String) result);
        } else if (result instanceof Map) {
            Map<String, String> map = (Map<String, String>) result;
            out.writeFieldBegin(new TField((byte) 13, 0));
            out.writeMapBegin(new TMap((byte) 11, (byte) 11, map.size()));
            for (Map.Entry<String, String> entry : map.entrySet()) {
                out.writeString(entry.getKey());
                out.writeString(entry.getValue());
            }
            out.writeMapEnd();
        } else if (result instanceof List) {
            List<TBase> list = (List<TBase>) result;
            out.writeFieldBegin(new TField((byte) 15, 0));
            out.writeListBegin(new TList((byte) 12, list.size()));
            for (TBase item : list) {
                item.write(out);
            }
            out.writeListEnd();
        } else {
            return;
        }
        out.writeFieldEnd();
    }

    /** GET /api/image/&lt;id&gt;: an uploaded file, else the blank placeholder PNG. */
    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = uploads.get(Long.parseLong(path.substring(path.lastIndexOf('/') + 1)));
        send(exchange, "image/png", file != null ? file : placeholder);
    }

    /** POST /api/upload (multipart/form-data): stores the "file" part and answers {"id": N}. */
    private void upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so indexes in the text are byte offsets.
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        long id = ++lastUploadId;
        uploads.put(id, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        send(exchange, "application/json", ("{\"id\": " + id + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            bytes.write(chunk, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 light grey PNG. */
    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0xDDDDDD);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
