package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.g.geometry.Vec2;

/**
 * Moves a group of points together from their starting positions by (dx, dy)
 */
public final class PathTween extends Tween {

    private Vec2[] points;

    private Vec2[] startPoints;

    private float dx, dy;

    /**
     * Move a point horizontally by dx, starting after a delay of 0.75
     * @param point updated with ease progress * dx
     * @param dx X delta
     * @param time Duration (in seconds)
     * @param easing Interpolation function
     */
    public void glideTo(Vec2 point, float dx, float time, Easing easing) {
        moveAlong(new Vec2[] { point }, dx, 0f, 0.75f, time, easing);
    }

    /**
     * x and y are passed on as dx and dy, so they are offsets from the current position.
     */
    public void moveTo(Vec2 point, float x, float y, float time, Easing easing) {
        moveAlong(new Vec2[] { point }, x, y, 0f, time, easing);
    }

    /**
     * Readjust this tween to move points
     * @param points coordinates of points to move together
     * @param dx X delta
     * @param dy Y delta
     * @param start Delay before the tween starts
     * @param time Duration (in seconds)
     * @param easing Interpolation function
     */
    public void moveAlong(Vec2[] points,
                          float dx,
                          float dy,
                          float start,
                          float time,
                          Easing easing) {

        this.points = points;
        // Each call records start positions again, so a second call restarts from wherever the
        // points are now.
        startPoints = new Vec2[points.length];
        // copy points to previous
        for (int i = 0; i < points.length; i++) {
            startPoints[i] = points[i].copy();
        }

        // change duration/easing functions
        this.dx = dx;
        this.dy = dy;

        start(start, time, easing);
    }

    @Override
    void applyProgress(float progress) {
        // Every point gets the same offset, so the group keeps its shape. For example, progress
        // 0.5 with dx 10 moves each point by 5 in x.
        float x = progress * dx,
              y = progress * dy;

        for (int i = 0; i < points.length; i++) {
            float px = startPoints[i].getX() + x;
            float py = startPoints[i].getY() + y;

            points[i].set(px, py);
        }
    }
}
