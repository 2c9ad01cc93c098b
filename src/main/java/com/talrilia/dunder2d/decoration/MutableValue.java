/*
 * Measurable whose length is a public field, 0 until a caller sets it.
 */
package com.talrilia.dunder2d.decoration;

public final class MutableValue implements Measurable {

    public float value;

    public MutableValue() {
        this.value = 0;
    }

    @Override
    public final float getLength() {
        return value;
    }
}
