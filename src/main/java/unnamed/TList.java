package unnamed;

/**
 * Header of a list: element type code and element count.
 */
public class TList {

    public final byte elemType;
    public final int size;

    public TList(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
