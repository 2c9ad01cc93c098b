/*
 * Easing that interpolates linearly between keyframe values spread evenly over t.
 */
package com.talrilia.dunder2d.interpolation;

import com.talrilia.dunder2d.util2.MathUtil;

public final class KeyframeEasing implements Easing {

    private final float[] keyframes;

    public KeyframeEasing(final float... keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public final float ease(final float t) {
        final float scaled = (keyframes.length - 1) * t;

        final int start = MathUtil.clamp((int) scaled, 0, keyframes.length - 2);
        final int end = start + 1;

        // fraction weights the start keyframe. For keyframes {0, 10, 4} and t = 0.75, scaled is
        // 1.5, start is 1 and fraction is 0.5, which gives 7. At t = 1 the clamp keeps start at 1,
        // fraction becomes 0, and the result is the last keyframe.
        final float fraction = end - scaled;
        return fraction * keyframes[start] + (1 - fraction) * keyframes[end];
    }
}
