/*
 * Tracks time through a keyframe animation. advance adds dt, and once any start delay has passed
 * it derives the current and next frame indices, wrapped by the PlaybackMode, and the eased
 * progress between them. These results are held in public fields for callers to read after each
 * call.
 */
package com.talrilia.dunder2d.interpolation;

import com.talrilia.dunder2d.util2.MathUtil;

public final class Playback {

    private final int frameCount;
    private final int wrapLength;
    private final PlaybackMode mode;
    private final CurveType curve;
    private final float totalDuration;
    private final float frameDuration;
    private final float framePeriod;
    private float elapsed;

    public int frameIndex;
    public int nextFrameIndex;
    public float progress;

    public Playback(final int frameCount, final int wrapLength, final PlaybackMode mode,
                    final CurveType curve, final float delay, final float holdDuration, final float transitionDuration) {
        this.frameCount = frameCount;
        this.wrapLength = wrapLength;
        this.mode = mode;
        this.curve = curve;
        // A positive delay starts elapsed below zero, so advance returns false and leaves the
        // public fields unchanged until the delay has been used up.
        elapsed = delay > 0 ? -delay : 0;
        totalDuration = frameCount * transitionDuration + holdDuration;
        frameDuration = holdDuration / frameCount;
        framePeriod = frameDuration + transitionDuration;
    }

    public final boolean advance(final float dt) {
        elapsed += dt;
        final boolean elapsedPast = elapsed > 0f;
        if (elapsedPast) {
            final float savedTime = elapsed % totalDuration;
            final int index = MathUtil.clamp((int) (savedTime / framePeriod), 0, frameCount - 1);

            frameIndex = mode.wrapIndex(index, wrapLength);
            nextFrameIndex = mode.wrapIndex(index + 1, wrapLength);

            final float timeElapsed = savedTime % framePeriod;
            // Example with 4 frames, hold 2 and transition 0.5: totalDuration is 4 and framePeriod
            // is 1. An elapsed time of 5.3 gives index 1, and 0.3 / 0.5 gives a ratio of 0.6.
            final float ratio = Math.min(1f, timeElapsed / frameDuration);
            progress = curve.ease(ratio);
        }
        return elapsedPast;
    }
}
