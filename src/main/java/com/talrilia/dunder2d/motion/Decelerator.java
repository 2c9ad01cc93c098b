/*
 * Moves a shared position along a fixed direction, with unit components computed once from the
 * angle. Speed is held in a FloatTween and drops linearly by the deceleration on each update. Each
 * step moves by the average of the start and end speed over the time covered. Once the speed
 * reaches zero, later calls return false.
 */
package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;

/**
 * Moves a point along a direction, decelerating uniformly until it stops
 * after a distance of v² / (2 * deceleration), v = start velocity
 */
public final class Decelerator implements Motion {
    private final FloatTween velocity;

    private final float dirX;

    private final float dirY;

    private final Vec2 position;

    private final float deceleration;

    private boolean finished;

    public Decelerator(Vec2 position, float angle, float velocity, float deceleration) {
        this.position = position;
        this.dirX = (float) Math.cos(angle);
        this.dirY = (float) Math.sin(angle);
        this.velocity = new FloatTween(velocity);
        this.deceleration = deceleration;
        finished = false;
    }

    @Override
    public boolean update(float elapsed) {
        if (finished) return false;

        float start = velocity.current;
        // Time left until the speed reaches zero, so dt never covers time at negative speed; e.g.
        // speed 10, deceleration 5, elapsed 3 gives time 2, dt 2 and end 0.
        float time = velocity.current / deceleration;

        float dt = Math.min(elapsed, time);
        // deceleration reduces velocity to zero
        float end = velocity.current - (deceleration * dt);

        // Trapezoid distance: in the example above, avg 5 times dt 2 gives 10, which equals
        // 10²/(2*5).
        float avg = (start + end) / 2f;
        float distance = avg * dt;

        float px = dirX * distance;
        float py = dirY * distance;

        position.translate(px, py);

        // update velocity
        velocity.current = Math.max(0f, velocity.current - (deceleration * elapsed));

        if (velocity.current == 0f) {
            finished = true;
        }

        return true;
    }

}
