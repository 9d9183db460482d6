package unnamed;

/**
 * A user's gender, sent as i32.
 */
public enum Gender {
    BOY(1),
    GIRL(2);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Returns the gender with this wire value, or null. */
    public static Gender findByValue(int value) {
        for (Gender gender : values()) {
            if (gender.value == value) {
                return gender;
            }
        }
        return null;
    }
}
