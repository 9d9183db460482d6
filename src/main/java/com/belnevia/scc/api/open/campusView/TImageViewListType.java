package com.belnevia.scc.api.open.campusView;

/**
 * Order of the photo list, sent as its i32 value: HOT (by favorites) or LATEST (by time).
 */
public enum TImageViewListType {
    HOT(1),
    LATEST(2);

    private final int value;

    private TImageViewListType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the constant with this wire value, or null if there is none.
     */
    public static TImageViewListType findByValue(int value) {
        switch (value) {
            case 1:
                return HOT;
            case 2:
                return LATEST;
            default:
                return null;
        }
    }
}
