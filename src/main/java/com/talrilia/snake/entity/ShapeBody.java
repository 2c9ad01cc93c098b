/*
 * Abstract entity shaped as a line segment, with two endpoint vectors, a span of tweens and a
 * shared Heading. Each state change recomputes the endpoints around the position and writes the
 * cosine and sine of the segment's angle, offset by a right angle, into the heading. The bounds
 * are the endpoints' box, grown on every side by the larger of the span start's current and target
 * values. invoke resets both span tweens and the origin tween.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.g.drawing.Endpoints;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.scaling.curve.NoCurve;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.units.Bounds;
import com.talrilia.dunder2d.units.Entity;
import com.talrilia.snake.render.Span;

public abstract class ShapeBody extends Entity implements Bounds, RigidBody {
    /**
     * These vectors come from the Endpoints passed to the constructor and are overwritten in place
     * on every state change.
     */
    public final AbsVector start, end;
    public final Span chain;
    public final Heading pivot;
    public final FloatTween origin;

    private final FloatTween length;

    ShapeBody(AbsVector spot, Particle[] parts, FloatTween x, FloatTween length,
              Endpoints points, Span chain, Heading pivot) {
        super(spot, parts);
        this.origin = x;
        this.length = length;
        this.start = points.start;
        this.end = points.end;
        this.chain = chain;
        this.pivot = pivot;
        this.effect = NoCurve.INSTANCE;
    }

    @Override
    public void onStateChanged(boolean isBorn, boolean isMidDeath,
                                  boolean isDead) {
        // origin.current fills the length argument and length.current fills the direction
        // argument. So origin sets how long the segment is, and the length tween sets its angle in
        // radians.
        placeEndpoints(start, end, this.position, this.origin.current, this.length.current);
        Heading pivot = this.pivot;
        // The angle from start to end, minus Angles.RIGHT_ANGLE, is written into the heading
        // object in place.
        float rot = spanAngle(start, end);
        pivot.cos = (float) Math.cos(rot);
        pivot.sin = (float) Math.sin(rot);
    }

    @Override
    public final void invoke() {
        Span span = this.chain;
        span.start.reset();
        span.end.reset();
        this.origin.reset();
    }

    @Override
    public final float getLeft() {
        // Picks whichever endpoint lies further left and extends it by reach; the other three
        // bounds work the same way on their own side.
        return start.posX < end.posX
                ? start.posX - reach()
                : end.posX - reach();
    }

    @Override
    public final float getRight() {
        return start.posX > end.posX
                ? start.posX + reach()
                : end.posX + reach();
    }

    @Override
    public final float getTop() {
        return start.posY > end.posY
                ? start.posY + reach()
                : end.posY + reach();
    }

    @Override
    public final float getBottom() {
        return start.posY < end.posY
                ? start.posY - reach()
                : end.posY - reach();
    }

    /**
     * Using the larger of target and current lets the bounds cover a growing span before it
     * finishes; current 1 growing toward 3 gives 3.
     */
    private float reach() {
        return chain.start.target > chain.start.current
                ? chain.start.target
                : chain.start.current;
    }

    @Override
    public final FloatTween startPoint() {
        return this.chain.start;
    }

    @Override
    public final FloatTween endPoint() {
        return this.chain.end;
    }

    /**
     * This is the span start's current value, not the distance between the two endpoints.
     */
    public final float currentLength() {
        return chain.start.current;
    }

    public static Endpoints endpointsAt(AbsVector spot, float length, float direction) {
        Endpoints points = new Endpoints();
        // Here length and direction are passed in their declared order.
        placeEndpoints(points.start, points.end, spot, length, direction);
        return points;
    }

    // Orders the two ends so that start is the left one (or the lower one when vertical).
    private static void placeEndpoints(
            AbsVector start, AbsVector end, Vec2 spot, float length, float direction) {
        // Each end sits half the length from spot along the direction; length 4 at direction 0
        // gives offsets (2, 0), so the ends are at spot x plus and minus 2.
        float xOffset = (float) (length * 0.5 * Math.cos(direction));
        float yOffset = (float) (length * 0.5 * Math.sin(direction));
        float startX = spot.getX() + xOffset;
        float startY = spot.getY() + yOffset;
        float endX = spot.getX() - xOffset;
        float endY = spot.getY() - yOffset;
        if (startX < endX) {
            start.setPosition(startX, startY);
            end.setPosition(endX, endY);
        } else if (!(startX > endX) && startY < endY) {
            start.setPosition(startX, startY);
            end.setPosition(endX, endY);
        } else {
            start.setPosition(endX, endY);
            end.setPosition(startX, startY);
        }
    }

    private static float spanAngle(AbsVector start, AbsVector end) {
        return Geometry.angleBetween(start, end) - Angles.RIGHT_ANGLE;
    }

    /**
     * Computes the same cosine and sine that onStateChanged stores, but returns them in a new
     * Heading.
     */
    public static Heading headingBetween(AbsVector start, AbsVector end) {
        float rot = spanAngle(start, end);
        return new Heading((float) Math.cos(rot), (float) Math.sin(rot));
    }

    /**
     * Mutable cosine and sine pair; onStateChanged overwrites it in place, so every holder of the
     * same instance sees each update.
     */
    public static final class Heading {
        public float cos, sin;

        Heading(float cos, float sin) {
            this.cos = cos;
            this.sin = sin;
        }
    }
}
