/*
 * Offset built from a Direction scaled by a Measurable length, kept together with the Painter that
 * draws at that offset. The length is read again on every getDx and getDy call, so the offset
 * follows changes to it.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.o.a.painting.Painter;

public final class Velocity {

    public static final Maybe<Velocity> NONE = Maybe.empty();

    public final Direction direction;
    public final Painter drawer;
    public final Measurable magnitude;


    public Velocity(Direction direction, Measurable magnitude, Painter drawer) {
        this.direction = direction;
        this.drawer = drawer;
        this.magnitude = magnitude;
    }

    /**
     * E.g. DOWN with length 3 gives dx 0 and dy -3.
     */
    public final float getDx() { return direction.dx * magnitude.getLength(); }

    public final float getDy() { return direction.dy * magnitude.getLength(); }


}
