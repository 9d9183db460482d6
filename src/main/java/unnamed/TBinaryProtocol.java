/*
 * Encodes and decodes every value as fixed-width big-endian bytes on the transport held by
 * TProtocol. The format has no trailers, so every End method is a no-op, and only the begin
 * headers and the stop byte carry structure. Each struct field is a type byte plus an i16 id,
 * collections put their type codes before an i32 count, and a message starts with the version
 * word, the name and the sequence id. All number reads and writes pass through one 8-byte scratch
 * buffer.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * Thrift binary protocol, strict form: big-endian numbers, strings as i32 length plus UTF-8, and
 * a message header of i32 (VERSION_1 | type), name, i32 seqid.
 */
public class TBinaryProtocol extends TProtocol {

    /**
     * Only the top 16 bits are compared against VERSION_1; the low byte of the same word holds the
     * message type.
     */
    private static final int VERSION_MASK = 0xffff0000;
    private static final int VERSION_1 = 0x80010000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final byte[] buf = new byte[8];

    public TBinaryProtocol(TTransport trans) {
        super(trans);
    }

    @Override
    public void writeMessageBegin(TMessage message) throws TException {
        // A call (type 1) starts with 0x80010001, then the name as a length-prefixed string, then
        // seqid.
        writeI32(VERSION_1 | message.type);
        writeString(message.name);
        writeI32(message.seqid);
    }

    @Override
    public void writeMessageEnd() {
    }

    @Override
    public void writeFieldBegin(TField field) throws TException {
        writeByte(field.type);
        writeI16(field.id);
    }

    @Override
    public void writeFieldEnd() {
    }

    @Override
    public void writeFieldStop() throws TException {
        writeByte((byte) 0);
    }

    @Override
    public void writeMapBegin(TMap map) throws TException {
        writeByte(map.keyType);
        writeByte(map.valueType);
        writeI32(map.size);
    }

    @Override
    public void writeMapEnd() {
    }

    @Override
    public void writeListBegin(TList list) throws TException {
        writeByte(list.elemType);
        writeI32(list.size);
    }

    @Override
    public void writeListEnd() {
    }

    @Override
    public void writeBool(boolean b) throws TException {
        // readBool pairs with this by treating only byte 1 as true.
        writeByte(b ? (byte) 1 : (byte) 0);
    }

    @Override
    public void writeByte(byte b) throws TException {
        buf[0] = b;
        trans_.write(buf, 0, 1);
    }

    @Override
    public void writeI16(short i16) throws TException {
        putBigEndian(i16, 2);
    }

    @Override
    public void writeI32(int i32) throws TException {
        putBigEndian(i32, 4);
    }

    @Override
    public void writeI64(long i64) throws TException {
        putBigEndian(i64, 8);
    }

    @Override
    public void writeDouble(double dub) throws TException {
        writeI64(Double.doubleToLongBits(dub));
    }

    @Override
    public void writeString(String str) throws TException {
        // The prefix is the UTF-8 byte count, not the char count, so a one-char string of é yields
        // length 2.
        byte[] bytes = str.getBytes(UTF8);
        writeI32(bytes.length);
        trans_.write(bytes, 0, bytes.length);
    }

    @Override
    public TMessage readMessageBegin() throws TException {
        int versionAndType = readI32();
        // A header whose top 16 bits differ, such as 0x00010001, fails here before anything else
        // is read.
        if ((versionAndType & VERSION_MASK) != VERSION_1) {
            throw new TException("Bad version in readMessageBegin");
        }
        String name = readString();
        // The low 8 bits give the type, and seqid is read last, after the name, in the same order
        // the writer uses.
        return new TMessage(name, (byte) (versionAndType & 0xff), readI32());
    }

    @Override
    public void readMessageEnd() {
    }

    @Override
    public TField readFieldBegin() throws TException {
        byte type = readByte();
        // The stop byte has no id after it, so the id is read only for a non-zero type; for the
        // stop marker the returned id is 0.
        return new TField(type, type == 0 ? 0 : readI16());
    }

    @Override
    public void readFieldEnd() {
    }

    @Override
    public TMap readMapBegin() throws TException {
        byte keyType = readByte();
        byte valueType = readByte();
        return new TMap(keyType, valueType, readI32());
    }

    @Override
    public void readMapEnd() {
    }

    @Override
    public TList readListBegin() throws TException {
        byte elemType = readByte();
        return new TList(elemType, readI32());
    }

    @Override
    public void readListEnd() {
    }

    @Override
    public boolean readBool() throws TException {
        return readByte() == 1;
    }

    @Override
    public byte readByte() throws TException {
        trans_.readAll(buf, 0, 1);
        return buf[0];
    }

    @Override
    public short readI16() throws TException {
        return (short) getBigEndian(2);
    }

    @Override
    public int readI32() throws TException {
        return (int) getBigEndian(4);
    }

    @Override
    public long readI64() throws TException {
        return getBigEndian(8);
    }

    @Override
    public double readDouble() throws TException {
        return Double.longBitsToDouble(readI64());
    }

    @Override
    public String readString() throws TException {
        byte[] bytes = new byte[readI32()];
        trans_.readAll(bytes, 0, bytes.length);
        return new String(bytes, UTF8);
    }

    /** Writes the low count bytes of value, most significant first. */
    private void putBigEndian(long value, int count) throws TException {
        for (int i = 0; i < count; i++) {
            // For 0x1234 with count 2, i=0 shifts by 8 to give 0x12 and i=1 shifts by 0 to give
            // 0x34; the byte cast keeps only the low 8 bits.
            buf[i] = (byte) (value >> (8 * (count - 1 - i)));
        }
        trans_.write(buf, 0, count);
    }

    /** Reads count bytes, most significant first, sign-extending the result. */
    private long getBigEndian(int count) throws TException {
        trans_.readAll(buf, 0, count);
        // The first byte stays signed so its sign fills the high bits, and later bytes are masked
        // to 0..255. For example, bytes FF FE give -1, then (-1 << 8) | 0xFE = -2.
        long value = buf[0];
        for (int i = 1; i < count; i++) {
            value = (value << 8) | (buf[i] & 0xff);
        }
        return value;
    }
}
