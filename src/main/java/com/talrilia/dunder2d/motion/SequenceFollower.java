/*
 * Moves the first point of the array through the listed points, driven by a Playback whose period
 * comes from the playback mode. The constructor keeps points[0] as the moving point and changes
 * the caller's array in place, replacing slot 0 with AbsVector.copyOf of it. Each update lerps the
 * moving point between the current and next frame points by the playback's progress.
 */
package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.interpolation.CurveType;
import com.talrilia.dunder2d.interpolation.Playback;
import com.talrilia.dunder2d.interpolation.PlaybackMode;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;

public final class SequenceFollower implements Motion {

    private final Playback sequencer;

    private final Vec2 point;

    private final Vec2[] points;

    public SequenceFollower(Vec2[] points,
                            PlaybackMode mode,
                            CurveType easing,
                            float duration,
                            float hold,
                            float pause) {

        int period = mode.getPeriod(points.length);
        sequencer = new Playback(period, points.length, mode, easing, duration, hold, pause);

        point = points[0];
        this.points = points;
        // Without this, slot 0 would be the same vector that lerp writes, so frame 0 would move
        // along with the point.
        this.points[0] = AbsVector.copyOf(points[0]);
    }

    @Override
    public boolean update(float delta) {
        if (!sequencer.advance(delta)) {
            return false;
        }

        Vec2 a = points[sequencer.frameIndex];
        Vec2 b = points[sequencer.nextFrameIndex];

        point.lerp(a, b, sequencer.progress);

        return true;
    }
}
