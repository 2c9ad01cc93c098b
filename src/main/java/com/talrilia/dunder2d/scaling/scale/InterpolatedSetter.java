/*
 * Interpolator that eases the raw progress with a fixed Easing and writes the result to the given
 * channel using its stored UpdateMode.
 */
package com.talrilia.dunder2d.scaling.scale;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.g.tween.UpdateMode;
import com.talrilia.dunder2d.interpolation.Easing;

public final class InterpolatedSetter implements Interpolation.Interpolator {
    private final UpdateMode mode;
    private final Easing ease;

    public InterpolatedSetter(UpdateMode mode, Easing ease) {
        this.mode = mode;
        this.ease = ease;
    }

    @Override
    public final void apply(
        FloatTween spr,
        float scalingParam, float progress, int channel
    ) {
        // scalingParam is ignored, so the written value is the eased progress itself, independent
        // of the scaling's value.
        float eased = ease.ease(progress);
        spr.interpolate(mode, eased, channel);
    }
}
