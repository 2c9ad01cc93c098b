/*
 * Maps one float to another; IdentityInterpolator returns its input unchanged.
 */
package com.talrilia.dunder2d.interpolation;

public interface Interpolator {
    float interpolate(final float value);
}
