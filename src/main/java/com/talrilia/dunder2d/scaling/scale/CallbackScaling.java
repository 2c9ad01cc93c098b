/*
 * One-shot Scaling that plays its interpolation once, from elapsed 0 up to duration, then marks
 * itself finished and ignores further updates. On the final step it clamps progress to 1, runs the
 * inherited Timed listener check, and then notifies the optional completion ValueListener with its
 * stored id. reset also clears the finished flag, and begin calls reset, so restarting the same
 * instance runs it again.
 */
package com.talrilia.dunder2d.scaling.scale;

import com.talrilia.dunder2d.trigger.ValueListener;

public final class CallbackScaling extends Scaling {
    private ValueListener listener2;
    private int listenerId;
    public boolean finished;

    @Override
    public final void reset() {
        super.reset();
        finished = false;
    }

    public final void setCompletionListener(ValueListener completionListener) {
        listener2 = completionListener;
        listenerId = 0;
    }

    @Override
    public final boolean update(float deltaSeconds) {
        boolean mutated;
        // When the scaling is not started or already finished, elapsed stays frozen and nothing is
        // applied.
        if (!started || finished) {
            mutated = false;
        } else {
            elapsed += deltaSeconds;
            // Negative elapsed means the delay is still running. The actor gets progress 0 only if
            // applyBeforeStart is set, yet the method still reports a mutation.
            if (elapsed < 0f) {
                if (applyBeforeStart) {
                    interpolation.apply(actor, value, 0f, index);
                }
            } else if (elapsed < duration) {
                // For example, elapsed 0.5 with duration 2 gives progress 0.25.
                float lerp_f = elapsed / duration;
                interpolation.apply(actor, value, lerp_f, index);
                finishListener(elapsed);
            } else {
                interpolation.apply(actor, value, 1f, index);
                finished = true;
                finishListener(elapsed);
                if (listener2 != null) {
                    listener2.onValue(listenerId);
                }
            }
            mutated = true;
        }

        return mutated;
    }

    @Override
    public final boolean isActive() {
        return elapsed >= 0f && !finished;
    }

    @Override
    public final boolean isComplete() {
        return finished;
    }
}
