/*
 * Single-instance Interpolator that returns its input unchanged.
 */
package com.talrilia.dunder2d.interpolation;

public enum IdentityInterpolator implements Interpolator {
    INSTANCE;

    @Override
    public final float interpolate(final float value) {
        return value;
    }
}
