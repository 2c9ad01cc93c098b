/*
 * Drives a two-stage screen transition between an outgoing and an incoming StateHost and leaves
 * the visual effect to subclasses. start must run first: it records the outgoing host and sets the
 * phase to ORIGIN_OUT. Successive updates move through ORIGIN_OUT for originFadeTime (0.2), then
 * LOAD_DESTINATION for a single update that enters the incoming host, then DESTINATION_IN for
 * duration, and finally DONE. onEvent draws the host that the phase selects and passes a progress
 * from 0 to 1 to drawOutgoing or drawIncoming.
 */
package com.talrilia.dunder2d.transition;

import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHost;
import com.talrilia.dunder2d.viewport.Viewport;

abstract class AbstractTransition<ModuleType extends StateHost> implements Transition<ModuleType> {

    AbstractTransition(Viewport viewport, float duration, ModuleType incoming) {
        this.viewport = viewport;

        originFadeTime = 0.2f;
        this.duration = duration;
        this.incoming = incoming;
    }

    private final float originFadeTime;
    private final float duration;
    private final Viewport viewport;

    // module managers

    private final ModuleType incoming;
    private ModuleType outgoing;

    // transition state

    private Phase phase;
    private float outElapsed;
    private float inElapsed;

    @Override
    public void start(ModuleType outgoing) {
        this.outgoing = outgoing;
        outElapsed = 0f;
        inElapsed = 0f;
        phase = Phase.ORIGIN_OUT;
    }

    @Override
    public void update(TouchSampleBuffer buffer, float delta) {
        if (phase == Phase.ORIGIN_OUT) {
            outElapsed += delta;
            // Any delta beyond 0.2 is discarded rather than carried into the load step.
            if (outElapsed >= originFadeTime)
                phase = Phase.LOAD_DESTINATION;

        } else if (phase == Phase.LOAD_DESTINATION) {
            // This step ignores delta. The incoming module gets onEnter and then a zero-delta
            // update with empty input before it fades in.
            incoming.onEnter();
            incoming.update(TouchSampleBuffer.EMPTY, 0f);
            // A zero duration skips DESTINATION_IN, so tick is never called on the incoming host.
            phase = (duration == 0f) ? Phase.DONE : Phase.DESTINATION_IN;

        } else if (phase == Phase.DESTINATION_IN) {
            inElapsed += delta;
            // The fraction is clamped because the last update can overshoot: with duration 0.5 and
            // elapsed 0.55, inFraction is 1, not 1.1.
            final float inFraction = duration != 0f
                    ? MathUtil.clamp(inElapsed / duration, 0f, 1f)
                    : 1f;

            incoming.tick(inFraction);
            incoming.update(TouchSampleBuffer.EMPTY, delta);

            // Throughout the fade the incoming host receives only the empty buffer, never the
            // buffer passed to update.
            if (inElapsed >= duration) {
                phase = Phase.DONE;
            }
        }
    }

    @Override
    public void onEvent(SpriteDrawer drawer) {
        // LOAD_DESTINATION still draws the outgoing host, so a frame drawn right after onEnter
        // shows the old screen at full progress.
        if (phase.drawsOutgoing) {
            outgoing.onEvent(drawer);
            final float progress = originFadeTime != 0f
                    ? Math.min(outElapsed / originFadeTime, 1f)
                    : 1f;
            drawOutgoing(drawer, viewport, progress);

        } else {
            incoming.onEvent(drawer);
            final float progress = duration != 0f
                    ? Math.min(inElapsed / duration, 1f)
                    : 1f;
            drawIncoming(drawer, viewport, progress);
        }
    }

    abstract void drawOutgoing(SpriteDrawer drawer, Viewport viewport, float progress);

    abstract void drawIncoming(SpriteDrawer drawer, Viewport viewport, float progress);

    @Override
    public ModuleType getCurrent() {
        // Before start the phase is null, and this throws NullPointerException.
        return phase.drawsOutgoing ? outgoing : incoming;
    }

    @Override
    public ModuleType getIncoming() {
        return incoming;
    }

    @Override
    public boolean isDone() {
        return phase == Phase.DONE;
    }

    // transition phase

    private enum Phase {
        ORIGIN_OUT(true),
        LOAD_DESTINATION(true),
        DESTINATION_IN(false),
        DONE(false),;

        /**
         * Decides whether onEvent and getCurrent use the outgoing host in this phase.
         */
        private final boolean drawsOutgoing;

        Phase(boolean drawsOutgoing) {
            this.drawsOutgoing = drawsOutgoing;
        }
    }

    ;

}
