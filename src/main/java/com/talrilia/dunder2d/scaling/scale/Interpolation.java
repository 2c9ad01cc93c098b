/*
 * Wraps an Interpolator, which turns a scaling's value and progress into a write on a FloatTween
 * channel, and offers shared ready-made instances. Transition moves between value and 1 along an
 * easing curve. Pulse runs one sine cycle between value and 1. Both write in SET_RELATIVE mode.
 * Scaling subclasses call the package-private apply with their current progress on each update.
 */
package com.talrilia.dunder2d.scaling.scale;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.g.tween.UpdateMode;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.util2.Angles;

public final class Interpolation {
    /**
     * Shared instances. The SINE_IN Transition pair has no instance here, and Pulse is reachable
     * only through startMin and startMax.
     */
    public static final Interpolation
        linearFrom = new Interpolation(Transition.LINEAR_FROM),
        linearTo = new Interpolation(Transition.LINEAR_TO),
        sineOutFrom = new Interpolation(Transition.SINE_OUT_FROM),
        sineOutTo = new Interpolation(Transition.SINE_OUT_TO),
        startMin = new Interpolation(Pulse.START_MIN),
        startMax = new Interpolation(Pulse.START_MAX);

    private Interpolator interpolator;

    public Interpolation(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    void apply(FloatTween actor, float value, float progress, int channel) {
        this.interpolator.apply(actor, value, progress, channel);
    }

    private enum Pulse implements Interpolator {
        START_MAX(Angles.RIGHT_ANGLE),
        START_MIN(Angles.REFLEX_ANGLE),;

        private final float startPhase;

        /**
         * The two constants differ only in start phase, which sets where in the sine cycle
         * progress 0 lands.
         */
        Pulse(float startPhase) {
            this.startPhase = startPhase;
        }

        @Override
        public final void apply(FloatTween subject, float value, float progress, int channel) {
            // one full sine period over the progress range, oscillating between min(value, 1) and max(value, 1)
            float startValue = value < 1f ? value : 1f,
                endValue = value < 1f ? 1f : value,
                phase = startPhase + 6.2831855f * progress,
                halfRange = (endValue - startValue) / 2f,
                originBias = halfRange * (float) Math.sin(phase),
                newValue = originBias + (startValue + endValue) / 2f;
            // For example, value 0.5 gives startValue 0.5, endValue 1, halfRange 0.25 and midpoint
            // 0.75, so the output swings within 0.5..1. Value 1 always yields 1.
            subject.interpolate(UpdateMode.SET_RELATIVE, newValue, channel);
        }
    }

    private enum Transition implements Interpolator {
        LINEAR_FROM(Easing.ease, 1),
        LINEAR_TO(Easing.ease, 2),
        SINE_IN_FROM(Easing.sineIn, 1),
        SINE_IN_TO(Easing.sineIn, 2),
        SINE_OUT_FROM(Easing.sineOut, 1),
        SINE_OUT_TO(Easing.sineOut, 2),;

        private final Easing ease;
        private final int edgeId;

        Transition(Easing ease, int edgeId) {
            this.ease = ease;
            this.edgeId = edgeId;
        }

        @Override
        public final void apply(FloatTween spr, float value, float progress, int channel) {
            // edgeId 1 goes from value to 1, edgeId 2 goes from 1 to value
            float origin = edgeId == 1 ? value : 1f,
                target = edgeId == 1 ? 1f : value,
                newValue = origin + (target - origin) * ease.ease(progress);
            // For example, LINEAR_FROM with value 0.5 and an eased progress of 0.5 gives 0.5 + (1
            // - 0.5) * 0.5 = 0.75.
            spr.interpolate(UpdateMode.SET_RELATIVE, newValue, channel);
        }
    }

    /**
     * Implemented by Pulse, Transition and InterpolatedSetter. The channel is passed straight
     * through to FloatTween.interpolate.
     */
    public interface Interpolator {
        void apply(FloatTween subject, float value, float progress, int channel);
    }
}
