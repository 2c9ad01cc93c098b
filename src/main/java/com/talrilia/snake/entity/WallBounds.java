/*
 * Boundary entity for one side of the play area, sized from a viewport's wide and tall scale
 * ranges. Side holds the per-side logic: distanceTo measures how far an entity of a given radius
 * reaches past that side's edge, the normal points back into the area, and reflect mirrors the
 * head's stored angle. isOutside and measureOverlap pass the entity's position and height to the
 * side. The four bound getters multiply a viewport maximum by one of the side's sign fields.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.grid.GridRegion;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.units.Bounds;
import com.talrilia.dunder2d.units.Entity;
import com.talrilia.dunder2d.units.SizedEntity;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.viewport.Viewport;

/**
 * Entities that define the area the snake is allowed to move around in.
 */
public class WallBounds extends Entity implements Bounds {
    public final Viewport bounds;
    public final Side side;
    public GridRegion overlay;

    public WallBounds(Side side, Viewport bounds) {
        // Built with a null position and Particle.EMPTY; the wall is located only through its
        // viewport and side.
        super(null, Particle.EMPTY);
        this.side = side;
        this.bounds = bounds;
    }

    @Override
    public final void invoke() {

    }

    /**
     * The sign fields turn the viewport maxima into a line along one edge: for TOP (dx -1, dy 1,
     * sx 1, sy 1) left is minus wide max, right is wide max, and top and bottom are both tall max.
     */
    @Override
    public final float getLeft() {
        return bounds.wideScale.max * side.dx;
    }

    @Override
    public final float getRight() {
        return bounds.wideScale.max * side.dy;
    }

    @Override
    public final float getTop() {
        return bounds.tallScale.max * side.sy;
    }

    @Override
    public final float getBottom() {
        return bounds.tallScale.max * side.sx;
    }

    public final boolean isOutside(SizedEntity orb) {
        // Only a positive overlap counts, so an entity exactly touching the edge is still inside.
        return measureOverlap(orb) > 0.0f;
    }

    public final float measureOverlap(SizedEntity orb) {
        // The entity's height is used as the radius in the side's distance test.
        return this.side.distanceTo(orb.getPosition(), orb.getHeight(), this.bounds);
    }

    /**
     * The four sides of the wall.
     */
    public enum Side {
        TOP(-1, 1, 1, 1, 90.0f) {
            @Override
            public final float distanceTo(Vec2 position, float current, Viewport bounds) {
                float py = position.getY();
                // Positive when the entity reaches above the top edge: with tall max 10, y 9 and
                // radius 2, 9 + 2 - 10 gives 1; it is negative while the entity is inside.
                return py + current - bounds.tallScale.max;
            }

            @Override
            public final float getNormalX() {
                return 0.0f;
            }

            @Override
            public final float getNormalY() {
                return -1.0f;
            }

            @Override
            public final void reflect(SnakeHeadPlayer head) {
                // Horizontal walls negate the stored angle, flipping the vertical part of the
                // heading.
                head.setSpeed(-(head.largestSide()));
            }
        },

        BOTTOM(-1, 1, -1, -1, -90.0f) {
            @Override
            public final float distanceTo(Vec2 position, float current, Viewport bounds) {
                float py = position.getY();
                // Mirrors TOP on the lower edge: with tall min -10, y -9 and radius 2, -10 - (-9 -
                // 2) gives 1.
                return bounds.tallScale.min - (py - current);
            }

            @Override
            public final float getNormalX() {
                return 0.0f;
            }

            @Override
            public final float getNormalY() {
                return 1.0f;
            }

            @Override
            public final void reflect(SnakeHeadPlayer head) {
                head.setSpeed(-(head.largestSide()));
            }
        },

        LEFT(-1, -1, -1, 1, 180.0f) {
            @Override
            public final float distanceTo(Vec2 position, float current, Viewport bounds) {
                float px = position.getX();
                return bounds.wideScale.min - (px - current);
            }

            @Override
            public final float getNormalX() {
                return 1.0f;
            }

            @Override
            public final float getNormalY() {
                return 0.0f;
            }

            @Override
            public final void reflect(SnakeHeadPlayer head) {
                // Vertical walls use STRAIGHT_ANGLE minus the angle, which flips the horizontal
                // part of the heading.
                head.setSpeed(Angles.STRAIGHT_ANGLE - head.largestSide());
            }
        },

        RIGHT(1, 1, -1, 1, 0.0f) {
            @Override
            public final float distanceTo(Vec2 position, float current, Viewport bounds) {
                float px = position.getX();
                return px + current - bounds.wideScale.max;
            }

            @Override
            public final float getNormalX() {
                return -1.0f;
            }

            @Override
            public final float getNormalY() {
                return 0.0f;
            }

            @Override
            public final void reflect(SnakeHeadPlayer head) {
                head.setSpeed(Angles.STRAIGHT_ANGLE - head.largestSide());
            }
        },;

        /**
         * Converted once from the constructor's degrees; each side's angle is the opposite of its
         * inward normal, for example 90 for TOP against the normal (0, -1).
         */
        private final float radians;

        /**
         * These signs are read only by the bound getters of WallBounds.
         */
        private final int dx;
        private final int dy;
        private final int sx;
        private final int sy;

        Side(int dx, int dy, int sx, int sy, float angleInDegrees) {
            this.dx = dx;
            this.dy = dy;
            this.sx = sx;
            this.sy = sy;
            radians = Angles.toRadians(angleInDegrees);
        }

        public static float getRadians(Side side) {
            return side.radians;
        }

        public abstract float getNormalX();

        public abstract float distanceTo(Vec2 position, float current, Viewport bounds);

        public abstract void reflect(SnakeHeadPlayer player);

        public abstract float getNormalY();
    }
}
