package com.talrilia.dunder2d.interpolation;

/**
 * Maps a normalized time {@code t} in {@code [0, 1]} to an eased value.
 */
public interface Easing {
    /**
     * Shared instances backed by the package-private EasingType constants.
     */
    Easing ease = EasingType.LINEAR;
    Easing sineIn = EasingType.SINE_IN;
    Easing sineOut = EasingType.SINE_OUT;
    Easing sineInOut = EasingType.SINE_IN_OUT;

    float ease(float t);
}
