/*
 * Turns the text saved for a purchase back into its constant by scanning a cached copy of
 * values(); LEVEL is the only constant, and its key and text are the same string.
 */
package com.talrilia.snake.progress;

/**
 * Kinds of stored purchase; key is the text kept in the database.
 */
public enum PurchaseType {
    LEVEL("level", "level");

    public final String key;
    public final String text;
    /**
     * values() returns a new array on every call, so fromKey scans this one copy instead.
     */
    private static final PurchaseType[] VALUES = values();

    PurchaseType(String key, String text) {
        this.key = key;
        this.text = text;
    }

    /**
     * Exact match on key; an unknown key throws.
     */
    public static PurchaseType fromKey(String desired) {
        for (int i = 0; i < VALUES.length; i++) {
            PurchaseType type = VALUES[i];
            if (type.key.equals(desired)) return type;
        }
        throw new IllegalArgumentException("Not found: " + desired);
    }
}
