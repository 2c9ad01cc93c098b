/*
 * Fixed IntSource: getValue returns the number given at construction.
 */
package com.talrilia.dunder2d.util;

public final class IntValue implements IntSource {
    private final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
