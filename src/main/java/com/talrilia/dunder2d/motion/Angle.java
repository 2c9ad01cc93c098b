/*
 * Holds one radian value that is passed through Geometry.normalizeAngle both on construction and
 * in setAngle.
 */
package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.util2.Geometry;

/**
 * A mutable radian angle
 */
public final class Angle {

    public static final Angle ZERO = Angle.of(0f);

    public float angle;

    private Angle(float angle) {
        // Normalizing here as well means of(x) and setAngle(x) store the same value.
        this.angle = Geometry.normalizeAngle(angle);
    }

    public static Angle of(float angle) {
        return new Angle(angle);
    }

    public static Angle minusRightAngle() {
        return new Angle(-Angles.RIGHT_ANGLE);
    }

    public void setAngle(float angle) {
        this.angle = Geometry.normalizeAngle(angle);
    }
}
