/*
 * Pulls a shared point in a straight line toward a target vector. The step speed ramps up along a
 * sine-in curve over a fixed half second and then holds at full speed. Each update moves speed
 * times delta along the remaining line. When that step would reach or pass the target, the point
 * snaps onto it and the motion finishes.
 */
package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.util2.MathUtil;

public final class EaseTowards implements Motion {

    private final Vec2 target;

    private final Vec2 point;

    private final float speed;

    private final float duration;

    private boolean finished;

    private float elapsed;

    public EaseTowards(Vec2 point, Vec2 target, float speed) {
        this.point = point;
        this.target = target;
        this.speed = speed;
        this.duration = 0.5f;
        this.elapsed = 0f;
    }

    @Override
    public boolean update(float delta) {
        if (finished) {
            return false;
        }

        elapsed += delta;

        // Ramp factor: after 0.25 s progress is 0.5, and from 0.5 s on it stays 1.
        float progress = MathUtil.clamp(elapsed / duration, 0f, 1f);
        float speed1 = speed * Easing.sineIn.ease(progress);

        float dis1 = Geometry.distance(point, target);
        float mov1 = speed1 * delta;

        // With a non-negative step this also catches a zero distance, which keeps it out of the
        // division below.
        if (mov1 >= dis1) {
            finished = true;
            point.copyFrom(target);
        }
        else {
            // Fraction of the remaining distance to cover; e.g. a step of 2 with 8 left gives
            // 0.25, moving the point a quarter of the way.
            float gird = mov1 / dis1;

            float x = ((1 - gird) * point.getX()) + (gird * target.getX());
            float y = ((1 - gird) * point.getY()) + (gird * target.getY());

            point.setPosition(x, y);
        }

        return true;
    }
}
