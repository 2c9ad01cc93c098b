/*
 * Value giving the lowest y among several points, scaled and limited by ClampedValue.clamp with a
 * fixed offset of -0.0001.
 */
package com.talrilia.dunder2d.o.value;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.viewport.Viewport;

public final class MinClampedValue implements Value {
    private final Viewport viewport;

    private final float offset;
    private Vec2[] sources;

    public MinClampedValue(Viewport viewport, Vec2... sources) {
        this.viewport = viewport;
        this.offset = -0.0001F;
        this.sources = sources;
    }

    @Override
    public final float get() {
        // At least one source is required. Example: y values 40, 25 and 60 with max 100 give 0.25
        // - 0.0001 = 0.2499.
        float clampV = sources[0].getY();
        for(int i = 1; i < sources.length; i++) {
            float v = sources[i].getY();
            if(v < clampV) {
                clampV = v;
            }
        }

        return ClampedValue.clamp(clampV, viewport, offset);
    }
}
