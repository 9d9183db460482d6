package unnamed;

/**
 * Header of a map: key and value type codes and entry count.
 */
public class TMap {

    public final byte keyType;
    public final byte valueType;
    public final int size;

    public TMap(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
