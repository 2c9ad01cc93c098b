/*
 * Drives a FloatTween along a sampled value curve. The constructor builds a Playback timeline from
 * the progress scale and control count, and fills a value table by sampling through ArcSampler.
 * Each update advances that timeline and, when it moves, writes a linear blend of two table
 * entries to the actor as an absolute value. The return value reports whether the actor was
 * written.
 */
package com.talrilia.dunder2d.scaling.curve;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.g.tween.UpdateMode;
import com.talrilia.dunder2d.interpolation.ArcSampler;
import com.talrilia.dunder2d.interpolation.CurveType;
import com.talrilia.dunder2d.interpolation.Playback;
import com.talrilia.dunder2d.interpolation.PlaybackMode;

public final class CurveScaling implements Curve {
    private final Playback timeline;
    private final FloatTween actor;
    private final float[] values;

    public CurveScaling(
        FloatTween actor,
        float progressScale,
        int controlCountUnused,
        CurveType curveType,
        float duration,
        float delay,
        float pause
    ) {
        // The timeline gets one more control point than controlCountUnused, while its size comes
        // from ArcSampler.doubleUnlessFullTurn on the same two inputs.
        int currentSize = ArcSampler.doubleUnlessFullTurn(progressScale, controlCountUnused),
            controlPointCount = controlCountUnused + 1;
        PlaybackMode mode = ArcSampler.modeFor(progressScale);
        this.timeline = new Playback(currentSize, controlPointCount, mode, curveType, duration, delay, pause);
        this.actor = actor;
        this.values = ArcSampler.sampleArc(actor.target, progressScale, controlCountUnused);
    }

    @Override
    public final boolean update(float delta) {
        boolean updated = false;
        if (timeline.advance(delta)) {
            // frameIndex and nextFrameIndex must lie within the sampled table, otherwise the read
            // throws ArrayIndexOutOfBoundsException.
            float start = values[timeline.frameIndex];
            float end = values[timeline.nextFrameIndex];
            float progress = timeline.progress;
            // Plain linear blend between the two frames. For example, start 1, end 3 and progress
            // 0.25 give 1*0.75 + 3*0.25 = 1.5.
            float result = start * (1f - progress) + end * progress;
            actor.interpolate(UpdateMode.SET_ABSOLUTE, result, 0);
            updated = true;
        }
        return updated;
    }
}
