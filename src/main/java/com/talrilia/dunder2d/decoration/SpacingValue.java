/*
 * Measurable spacing that follows a FloatTween: length = tween.current × factor + offset, read on
 * every call so it tracks the tween as it moves. The factories fix the factor at 1, 0.15 or 0.2
 * with zero offset, or at 1 with a given offset.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.tween.FloatTween;

public final class SpacingValue implements Measurable {

    private final FloatTween tween;

    private final float factor;
    private final float offset;

    public SpacingValue(FloatTween tween, float factor, float offset) {
        this.tween = tween;
        this.factor = factor;
        this.offset = offset;
    }

    public static SpacingValue of(FloatTween tween, float offsetSize) {
        return new SpacingValue(tween, 1f, offsetSize);
    }

    public static SpacingValue tight(FloatTween tween) {
        return new SpacingValue(tween, 0.15f, 0f);
    }

    public static SpacingValue normal(FloatTween tween) {
        return new SpacingValue(tween, 0.2f, 0f);
    }

    public static SpacingValue of(FloatTween tween) {
        return new SpacingValue(tween, 1f, 0f);
    }

    @Override
    public final float getLength() {
        // Example: normal() with tween.current 50 gives 10; of(tween, 4) with 50 gives 54.
        return (tween.current * factor) + offset;
    }
}
