package com.talrilia.dunder2d.util;

import com.talrilia.dunder2d.util2.MathUtil;

public final class Range {
    public final float min, max;

    private Range(float min, float max) {
        // min equal to max is allowed, which exact() depends on.
        if (min > max) {
            throw new IllegalArgumentException("min " + min + " > max " + max);
        }
        this.min = min;
        this.max = max;
    }

    public static Range between(float min, float max) {
        return new Range(min, max);
    }

    public static Range symmetric(float maxAmount) {
        // A negative maxAmount throws, since -maxAmount would then exceed maxAmount.
        return new Range(-maxAmount, maxAmount);
    }

    public static Range exact(float value) {
        return new Range(value, value);
    }

    public final float clamp(float value) {
        float answer = value;
        if (value < this.min) answer = this.min;
        else if (value > this.max) answer = this.max;
        return answer;
    }

    public final float random() {
        // A zero-width range returns min without a random draw.
        return this.min == this.max ? this.min :
                MathUtil.randomFloat(this.min, this.max);
    }

    public final float sampleAt(int i, int total) {
        // Spreads samples evenly with both ends included: total 5 gives β 0, 0.25, 0.5, 0.75, 1; a
        // total of 0 or 1 gives min.
        return total > 1 ? lerp((float) i / (float) (total - 1)) : lerp(0.0f);
    }

    /**
     * Linearly interpolates between this range for a value between 0 and 1, i.e. where a+β*(b−a)
     * @param β - usually, a value between 0 and 1
     * @see MathUtil#inverseLerp
     */
    public final float lerp(float β) {
        return min * (1f - β) + max * β;
    }

    /**
     * Where this range represents an interpolation, this retrieves the position (or degree) value for the provided
     * "to" value within this interpolation.
     *
     * @see #lerp(float)
     */
    public final float unlerp(float value) {
        return MathUtil.inverseLerp(value, min, max);
    }

    public final Range scale(float magnitude) {
        // A negative magnitude swaps the ends, so the constructor throws unless min equals max.
        return new Range(min * magnitude, max * magnitude);
    }

    // width of the range
    public final float span() {
        return (max - min);
    }
}
