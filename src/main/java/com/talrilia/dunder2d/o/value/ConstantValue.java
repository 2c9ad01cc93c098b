/*
 * Value whose get always returns the float given to the constructor.
 */
package com.talrilia.dunder2d.o.value;

public final class ConstantValue implements Value {
    private final float value;

    public ConstantValue(float v) {
        value = v;
    }

    @Override
    public final float get() {
        return value;
    }
}
