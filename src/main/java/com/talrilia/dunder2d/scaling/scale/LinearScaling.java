/*
 * Repeating Scaling that never completes: once the delay has run out, progress restarts from 0
 * every duration seconds. With stepping enabled, each cycle is split into stepCount equal moves,
 * each followed by a hold of stepPause seconds. begin clears the stepping fields, so setStepping
 * has effect only when called after the scaling is started.
 */
package com.talrilia.dunder2d.scaling.scale;

import com.talrilia.dunder2d.g.tween.FloatTween;

public final class LinearScaling extends Scaling {
    private float stepPause;
    private int stepCount;

    @Override
    final void begin(
        FloatTween actor,
        Interpolation interpolation,
        float value,
        float delay,
        float duration,
        int index,
        boolean invisibleUntilStarted
    ) {
        super.begin(actor, interpolation, value, delay, duration, index, invisibleUntilStarted);
        stepPause = stepCount = 0;
    }

    public final void setStepping(float pause, int stepCount) {
        this.stepPause = pause;
        this.stepCount = stepCount;
    }

    @Override
    public final boolean update(float deltaSeconds) {
        elapsed += deltaSeconds;
        boolean updated;
        // While the delay runs, it reports no update even when applyBeforeStart writes progress 0.
        if (elapsed < 0f) {
            if (applyBeforeStart) {
                interpolation.apply(actor, value, 0f, this.index);
            }
            updated = false;
        } else {
            updated = true;
            Interpolation lerp = interpolation;
            float progress;
            if (stepPause == 0f) {
                // For example, duration 2 and elapsed 5 give 5 % 2 = 1, so progress is 0.5.
                // Progress wraps to 0 at each multiple of duration and never reaches 1.
                float periodMultiple = elapsed % duration,
                    progressPut = periodMultiple / duration;
                progress = progressPut;
            } else {
                // the period is split into stepCount steps, each followed by a pause that holds the progress
                float stepPeriod = duration / stepCount,
                    pausedPeriod = duration + stepPause * stepCount,
                    stepPausedPeriod = pausedPeriod / stepCount,
                    elapsedTimeUnderPollution = elapsed % pausedPeriod;
                // Worked case: duration 2, stepCount 4 and stepPause 0.5 give stepPeriod 0.5,
                // pausedPeriod 4 and stepPausedPeriod 1. At elapsed 2.7 this is step 2, 0.7 into
                // it, clamped to 0.5 plus 1.0 from earlier steps, so 1.5 / 2 gives progress 0.75.
                int stepNumberThisTimeAround = (int) (elapsedTimeUnderPollution / stepPausedPeriod);
                float stepStartTime = stepPausedPeriod * stepNumberThisTimeAround,
                    elapsedTimeUnderStep = elapsedTimeUnderPollution - stepStartTime,
                    cleanTime = Math.min(elapsedTimeUnderStep, stepPeriod),
                    horizontalSideCompletionTransferedToVertical = stepPeriod * stepNumberThisTimeAround,
                    totalElapsedAsCleanAndNew = cleanTime + horizontalSideCompletionTransferedToVertical;
                progress = totalElapsedAsCleanAndNew / duration;
            }
            lerp.apply(actor, value, progress, index);
            finishListener(elapsed);
        }
        return updated;
    }

    @Override
    public final boolean isActive() {
        // Active from the end of the delay onward, and isComplete is always false, so it never
        // reports completion.
        return elapsed >= 0f;
    }

    @Override
    public final boolean isComplete() {
        return false;
    }
}
