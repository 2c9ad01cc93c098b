package com.talrilia.dunder2d.o.value;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.viewport.Viewport;

public final class ClampedValue implements Value {
    private final Vec2 source;
    private final Viewport viewport;
    private final float offset;

    public ClampedValue(Vec2 value, Viewport viewport) {
        this(value, viewport, 0f);
    }

    public ClampedValue(Vec2 value, Viewport viewport, float offset) {
        source = value;
        this.viewport = viewport;
        this.offset = offset;
    }

    @Override
    public final float get() {
        return clamp(source.getY(), viewport, offset);
    }

    /**
     * Divides y by viewport.tallScale.max, adds offset, and limits the result to [-0.9993999,
     * 0.9994999]. Example: y = 50 and max = 100 give 0.5, while y = 300 gives 3, which is
     * clamped. A NaN passes both checks and is returned as NaN.
     */
    public static float clamp(float y, Viewport viewport, float offset) {
        float c = y / viewport.tallScale.max + offset;

        if(c < -0.9993999F) {
            return -0.9993999F;
        } else if(c > 0.9994999F) {
            return 0.9994999F;
        }

        return c;
    }
}
