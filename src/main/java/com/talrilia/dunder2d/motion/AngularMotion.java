package com.talrilia.dunder2d.motion;

/**
 * A motion with a heading that can be rotated or set directly.
 */
public interface AngularMotion extends Motion {
    /**
     * Rotate the orientation of this motion to angle + change, angle is normalized after rotation
     * @param delta in radians to rotate by
     */
    void rotate(float delta);

    void setAngle(float angle);

    Angle getAngle();
}
