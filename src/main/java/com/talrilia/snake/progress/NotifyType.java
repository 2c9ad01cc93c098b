/*
 * Notification kinds, each with a display text that fromText maps back to its constant.
 */
package com.talrilia.snake.progress;

public enum NotifyType {
    NEW_WORLD("new world"), NEW_SNAKE("new snake"), NEW_ENDLESS_LEVEL("new endless level"), FEATURE("feature");

    public final String text;
    /**
     * Cached once because values() returns a fresh array on each call.
     */
    private static final NotifyType[] VALUES = values();

    NotifyType(String text) {
        this.text = text;
    }

    public static NotifyType fromText(String desired) {
        for (int i = 0; i < VALUES.length; i++) {
            NotifyType type = VALUES[i];
            if (type.text.equals(desired)) return type;
        }
        // Matching is exact and case-sensitive; unknown text throws instead of returning null.
        throw new IllegalArgumentException("Not found: " + desired);
    }
}
