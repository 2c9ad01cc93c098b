package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.interpolation.CurveType;
import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util2.MathUtil;

/**
 * Follow a set of points with delay and speed
 */
public final class PathFollower implements Motion {

    public ValueListener listener;
    /**
     * Value passed to the listener when the path finishes.
     */
    public int index;
    /**
     * Time in seconds from one waypoint to the next, including the interval
     */
    private final float period;
    /**
     * Point containing the current follower of the path
     */
    private final Vec2 follower;
    /**
     * List of points to follow [start, destination 1 ...]
     */
    private final Vec2[] points;
    /**
     * Easing curve applied between consecutive points
     */
    private final CurveType easing;
    /**
     * Time in seconds before moving
     */
    private final float delay;
    /**
     * Time in seconds that follower pauses at end of path
     */
    private final float pause;
    /**
     * Time in seconds spent moving along one segment
     */
    private final float segmentDuration;

    /**
     * Time after the delay at which the last point is reached
     */
    private float endTime;

    /**
     * Time elapsed since the delay ended, negative while waiting
     */
    private float time;

    private boolean finished;

    /**
     * Construct a path follower
     * @param points coordinates to follow
     * @param easing the curve interpolating between points
     */
    public PathFollower(Vec2[] points,
                        CurveType easing,
                        float delay,
                        float duration,
                        float interval,
                        float pause) {

        this.follower = points[0];
        this.points = points;
        // The caller's array is changed in place: slot 0 gets AbsVector.copyOf the follower, so
        // the first waypoint does not move with it.
        this.points[0] = AbsVector.copyOf(points[0]);
        this.easing = easing;
        this.delay = delay;
        this.pause = pause;

        // Counts the gaps between points, so at least two points are needed.
        int segments = this.points.length - 1;
        // For example, 3 points, duration 2 and interval 0.5 give 2 segments, endTime 3,
        // segmentDuration 1 and period 1.5.
        this.endTime = duration + (segments * interval);
        this.segmentDuration = duration / segments;
        this.period = segmentDuration + interval;

        reset();
    }

    public void reset() {
        // Negative time counts down the delay before moving.
        time = -delay;
        finished = false;
    }

    @Override
    public boolean update(float delta) {
        if (finished) {
            return false;
        }

        time += delta;

        // is waiting to start
        if (time < 0f) {
            // Holds the follower on the first waypoint during the delay.
            follower.copyFrom(points[0]);
        }
        // is moving along path
        else if (time < endTime) {
            // Compute index of the current waypoint
            int startIndex = MathUtil.clamp((int) (time / period), 0, points.length - 1 - 1);
            int stopIndex = startIndex + 1;

            Vec2 start = points[startIndex];
            Vec2 stop = points[stopIndex];

            // t = proper progression from startTime to stopTime
            float t = Math.min(1f, (time % period) / segmentDuration);
            t = easing.ease(t);
            follower.lerp(start, stop, t);
        }
        // waiting for pause to finish with given pause
        else if (time < endTime + pause) {
            // Holds on the last waypoint for the length of the pause.
            follower.copyFrom(points[points.length - 1]);
        }
        // pause is finished
        else {
            // The listener fires once after the pause ends; this update still returns true, and
            // later ones return false until reset.
            finished = true;

            if (listener != null) {
                listener.onValue(index);
            }
        }

        return true;
    }
}
