package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util2.Geometry;

/**
 * Moves a point along its heading at the tween's current speed; update always returns true, so it
 * never finishes.
 */
public final class RotatingMover implements AngularMotion {

    private final Angle heading;

    private final Vec2 point;

    private FloatTween speed;

    public RotatingMover(Vec2 point, Angle heading, FloatTween speed) {
        this.point = point;
        this.heading = heading;
        this.speed = speed;
    }

    @Override
    public boolean update(float delta) {
        // Heading is read fresh on each update, so rotate or setAngle take effect on the next
        // step.
        final float angle = heading.angle;

        // displacement(angle) = speed * delta * (cos(angle), sin(angle))
        float displacement = speed.current * delta;

        // For example, speed 100 over 0.016 s gives a step of 1.6 units, split between x and y by
        // the heading.
        float p1 = (float) Math.cos(angle) * displacement;
        float p2 = (float) Math.sin(angle) * displacement;

        point.translate(p1, p2);

        return true;
    }

    /**
     * Rotate the orientation of this motion to angle + change, angle is normalized after rotation
     * @param amount in radians to rotate heading by
     */
    @Override
    public void rotate(float amount) {
        heading.angle += amount;
        // Keeps the heading in normalized range after repeated rotations.
        heading.angle = Geometry.normalizeAngle(heading.angle);
    }

    @Override
    public void setAngle(float angle) {
        heading.setAngle(angle);
    }

    @Override
    public Angle getAngle() {
        return heading;
    }
}
