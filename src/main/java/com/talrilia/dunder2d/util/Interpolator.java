package com.talrilia.dunder2d.util;

import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util2.MathUtil;

public final class Interpolator {
    public final Vec2 from, to;

    public Interpolator(Vec2 from, Vec2 to) {
        this.from = from;
        this.to = to;
    }

    /**
     * Computes the value for atValue between the coordinates of both points along an axis.
     */
    public final float interpolate(Axis byAxis, float atValue) {
        // The coordinate of from gives the lower limit and that of to the upper.
        float min = byAxis.getCoordinate(from);
        float max = byAxis.getCoordinate(to);
        return MathUtil.clamp(atValue, min, max);
    }
}
