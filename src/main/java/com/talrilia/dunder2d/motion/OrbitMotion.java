/*
 * Moves a point around a center along an arc, keeping the radius measured between them at
 * construction. The constructor samples arc angles starting from the point's current angle about
 * the center and builds a Playback over angles + 1 frames. Each update advances that playback,
 * blends the angles of its current and next frames by its progress, and places the point on the
 * circle. When advance returns false, update returns false and leaves the point where it is.
 */
package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.interpolation.ArcSampler;
import com.talrilia.dunder2d.interpolation.CurveType;
import com.talrilia.dunder2d.interpolation.Playback;
import com.talrilia.dunder2d.interpolation.PlaybackMode;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util2.Geometry;

public final class OrbitMotion implements Motion {

    private final float[] angles;

    private final Playback sequencer;

    private final Vec2 center;

    private final float radius;

    private final Vec2 point;

    public OrbitMotion(Vec2 toOrbit,
                       Vec2 center,
                       float angle,
                       int angles,
                       CurveType easing,
                       float duration,
                       float hold,
                       float pause) {

        int period = ArcSampler.doubleUnlessFullTurn(angle, angles);
        PlaybackMode mode = ArcSampler.modeFor(angle);

        sequencer = new Playback(period, angles + 1, mode, easing, duration, hold, pause);

        point = toOrbit;
        this.center = center;
        // The radius is fixed here, while center is read on every update, so moving the center
        // later shifts the orbit without changing its size.
        radius = Geometry.distance(center, point);

        float horizon = Geometry.angleBetween(center, point);
        this.angles = ArcSampler.sampleArc(horizon, angle, angles);
    }

    @Override
    public boolean update(float delta) {
        if (!sequencer.advance(delta)) {
            return false;
        }

        // get interpolated angle from angles at frameIndex and nextFrameIndex
        float a1 = angles[sequencer.frameIndex],
              a2 = angles[sequencer.nextFrameIndex],
              interp = sequencer.progress;
        // Linear blend of raw angles; e.g. 0 and 1.5 at progress 0.5 give 0.75.
        float angle = a1 * (1f - interp) + a2 * interp;

        // get point on circle using formula:
        // cartesian(x, y) = radius * (cos(angle) or sin(angle)) + center
        float x = (float) (center.getX() + Math.cos(angle) * radius);
        float y = (float) (center.getY() + Math.sin(angle) * radius);

        point.setPosition(x, y);
        return true;
    }
}
