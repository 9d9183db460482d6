/*
 * Consumes one value of any wire type without keeping it, recursing into structs, maps, sets and
 * lists. This lets struct readers pass over fields they do not recognise and stay aligned with the
 * stream.
 */
package unnamed;

/**
 * Skips a value of a given wire type, for fields a reader does not know.
 */
public class TProtocolUtil {

    public static void skip(TProtocol prot, byte type) throws TException {
        switch (type) {
            case 2:
                prot.readBool();
                break;
            case 3:
                prot.readByte();
                break;
            case 4:
                prot.readDouble();
                break;
            case 6:
                prot.readI16();
                break;
            case 8:
                prot.readI32();
                break;
            case 10:
                prot.readI64();
                break;
            case 11:
                prot.readString();
                break;
            case 12:
                // A nested struct is skipped field by field until its stop byte.
                while (true) {
                    TField field = prot.readFieldBegin();
                    if (field.type == 0) {
                        break;
                    }
                    skip(prot, field.type);
                    prot.readFieldEnd();
                }
                break;
            case 13:
                TMap map = prot.readMapBegin();
                for (int i = 0; i < map.size; i++) {
                    skip(prot, map.keyType);
                    skip(prot, map.valueType);
                }
                prot.readMapEnd();
                break;
            // A set (14) has the same header as a list (15).
            case 14:
            case 15:
                TList list = prot.readListBegin();
                // Through the binary protocol, a list of three i32 values consumes 5 header bytes,
                // then three 4-byte reads.
                for (int i = 0; i < list.size; i++) {
                    skip(prot, list.elemType);
                }
                prot.readListEnd();
                break;
            default:
                // An unknown code leaves the size of the value unknowable, so reading stops with
                // an error.
                throw new TException("Unknown type " + type);
        }
    }
}
