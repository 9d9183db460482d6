/*
 * Checks that TStation and TFdBus serialise with Thrift's binary protocol. The first test compares
 * the exact bytes of a one-field struct and then round-trips a bus with every field set, including
 * a nested list and Chinese text. The second test checks that reading skips unknown or mistyped
 * fields and stops at the struct's end. in wraps a byte array in a reading protocol for both
 * tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belnevia.scc.api.open.fdBus.TFdBus;
import com.belnevia.scc.api.open.fdBus.TStation;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** Thrift's binary protocol as the services' structs use it. */
public class WireTest {

    @Test
    public void structIsWrittenAsThriftBinaryAndReadBack() throws Exception {
        // Only stationName is set, so the expected bytes hold a single field before the stop byte;
        // unset fields are not written.
        TStation stop = new TStation();
        stop.setStationName("A");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        stop.write(new TBinaryProtocol(new TIOStreamTransport(bytes)));
        // Field header (type 11 string, id 1), i32 length, UTF-8, stop.
        assertArrayEquals(new byte[] {11, 0, 1, 0, 0, 0, 1, 'A', 0}, bytes.toByteArray());

        TFdBus bus = new TFdBus();
        bus.setId(7L);
        bus.setTravelBeginTime("08:10");
        bus.setBeginStationName("南区宿舍");
        bus.setEndStationName("本部正门");
        // The same stop is listed twice, so the bus holds a two-element list of structs; reading
        // it back yields two separate entries.
        bus.setStations(Arrays.asList(stop, stop));
        bus.setLongtitude(121.5);
        // A negative double and a value above 32 bits, 1L << 40 = 1099511627776, check the full
        // double and i64 encodings.
        bus.setLatitude(-31.25);
        bus.setCurrentTimeStamp(1L << 40);
        bus.setDescription("说明");
        bytes = new ByteArrayOutputStream();
        bus.write(new TBinaryProtocol(new TIOStreamTransport(bytes)));
        TFdBus back = new TFdBus();
        back.read(in(bytes.toByteArray()));
        assertEquals(Arrays.asList(7L, "08:10", "南区宿舍", "本部正门", 121.5, -31.25, 1L << 40, "说明"),
                Arrays.asList(back.getId(), back.getTravelBeginTime(), back.getBeginStationName(), back.getEndStationName(),
                        back.getLongtitude(), back.getLatitude(), back.getCurrentTimeStamp(), back.getDescription()));
        assertEquals(2, back.getStations().size());
        assertEquals("A", back.getStations().get(1).getStationName());
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        TProtocol out = new TBinaryProtocol(new TIOStreamTransport(bytes));
        // Field 20: map<string, list<struct {bool, byte, i16, double}>>.
        out.writeFieldBegin(new TField((byte) 13, 20));
        out.writeMapBegin(new TMap((byte) 11, (byte) 15, 1));
        out.writeString("k");
        out.writeListBegin(new TList((byte) 12, 1));
        out.writeFieldBegin(new TField((byte) 2, 1));
        out.writeBool(true);
        out.writeFieldBegin(new TField((byte) 3, 2));
        out.writeByte((byte) 9);
        out.writeFieldBegin(new TField((byte) 6, 3));
        out.writeI16((short) 300);
        out.writeFieldBegin(new TField((byte) 4, 4));
        out.writeDouble(0.5);
        out.writeFieldStop();
        // Field 1 with a type other than its own (i32, not i64), then a known field.
        out.writeFieldBegin(new TField((byte) 8, 1));
        out.writeI32(5);
        // Field 9 is the one read back as the description, so it must still be read after the
        // skipped fields.
        out.writeFieldBegin(new TField((byte) 11, 9));
        out.writeString("kept");
        out.writeFieldStop();
        // This string follows the struct's stop byte, and reading it afterwards shows that
        // bus.read consumed exactly the struct's bytes.
        out.writeString("after");

        TProtocol in = in(bytes.toByteArray());
        TFdBus bus = new TFdBus();
        bus.read(in);
        assertNull(bus.getId());
        assertEquals("kept", bus.getDescription());
        // Reading stopped exactly at the struct's end.
        assertEquals("after", in.readString());
    }

    private static TProtocol in(byte[] bytes) {
        return new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(bytes)));
    }
}
