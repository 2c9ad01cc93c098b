/*
 * Entity that owns an array of tether segments and moves them along a single path. moveSegments
 * builds that path from its own position, then each segment's start and end, and gives it to a
 * PathTween that becomes the entity's state. Every state change reports each segment to the
 * collision listener. The bounds span the viewport's horizontal range and reach its top, and only
 * the bottom follows the entity's own position.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.units.Bounds;
import com.talrilia.dunder2d.units.Entity;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.collision.CollisionListener;

public final class SegmentedBody extends Entity implements Bounds {
    public final TetherBody[] segments;
    public final Region region;
    public final PathTween pathState;
    public final float reachRadius;

    private final CollisionListener listener;
    private final Viewport viewport;
    private final float inset;

    public SegmentedBody(AbsVector spot, Particle[] parts, float radius, float length, Region region,
                         CollisionListener listener, Viewport viewport, TetherBody[] segments) {
        super(spot, parts);
        // The radius parameter is stored as inset, the distance the bottom bound sits below the
        // position.
        this.inset = radius;
        this.pathState = new PathTween();
        this.reachRadius = length;
        this.region = region;
        this.listener = listener;
        this.viewport = viewport;
        this.segments = segments;
    }

    @Override
    public final void onStateChanged(boolean isBorn, boolean isMidDeath,
                                        boolean isDead) {
        for (int i = 0; i < this.segments.length; i++) {
            this.listener.onContactBegin(this.segments[i]);
        }
    }

    public final void moveSegments(float duration, Easing easing) {
        int arraySize = 0;
        // One slot for this position plus two per segment; with 3 segments that makes 7 points.
        Vec2[] points = new Vec2[2 * this.segments.length + 1];
        points[arraySize++] = this.getPosition();

        for (int i = 0; i < this.segments.length; i++) {
            // The array holds the segments' own start and end vectors, not copies of them.
            points[arraySize++] = this.segments[i].start;
            points[arraySize++] = this.segments[i].end;
        }
        this.pathState.moveAlong(points, 0f, duration, 0f, 0.8f, easing);
        // Installing the path tween as the state is the step that hands the path to the entity;
        // building points alone has no effect.
        this.setState(this.pathState);
    }

    @Override
    public final float getLeft() {
        return this.viewport.wideScale.min;
    }

    @Override
    public final float getRight() {
        return this.viewport.wideScale.max;
    }

    @Override
    public final float getTop() {
        return this.viewport.tallScale.max;
    }

    @Override
    public final float getBottom() {
        return this.position.getY() - this.inset;
    }
}
