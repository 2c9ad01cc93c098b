package com.talrilia.dunder2d.util;

/** Linear interpolation between two values. */
public final class FloatLerp {
    private float start, end;

    public FloatLerp(float start, float end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Linearly interpolates between two values for a value between 0 and 1, i.e. where a+β*(b−a)
     * @param β - usually, a value between 0 and 1
     * @see com.talrilia.dunder2d.util2.MathUtil#inverseLerp
     */
    public final float at(float β) {
        // Weighted sum, so β 1 yields end exactly; start 2, end 6, β 0.25 gives 1.5 + 1.5 = 3. β
        // outside 0..1 extrapolates.
        return start * (1f - β) + end * β;
    }
}
