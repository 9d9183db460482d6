package unnamed;

/**
 * Header of one struct field: wire type code and field id. Type 0 marks the end of a struct.
 */
public class TField {

    public final byte type;
    public final short id;

    public TField(byte type, int id) {
        this.type = type;
        this.id = (short) id;
    }
}
