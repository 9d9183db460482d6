package unnamed;

/**
 * How a TimeCondition compares a time, sent as i32. LESS: earlier than the value.
 */
public enum CompareType {
    LESS(1);

    private final int value;

    CompareType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Returns the type with this wire value, or null. */
    public static CompareType findByValue(int value) {
        for (CompareType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
