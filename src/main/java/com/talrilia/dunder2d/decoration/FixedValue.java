/*
 * Measurable whose length is the constant given at construction.
 */
package com.talrilia.dunder2d.decoration;

public final class FixedValue implements Measurable {

    private final float length;

    public FixedValue(float length) {
        this.length = length;
    }

    @Override
    public final float getLength() {
        return length;
    }
}
