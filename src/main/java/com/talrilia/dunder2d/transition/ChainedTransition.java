/*
 * Runs a transition in which TransitionIn and TransitionOut hooks animate the destination and
 * source states by elapsed fraction, while one chosen active state receives updates and draws. The
 * four factories differ in which hooks are present, which state is active and the duration;
 * chainInOut fixes it at 0.35. start resets elapsed time and phase. The first update calls
 * destination.onEnter, and every update then applies the present hooks with the same progress and
 * updates the active state until elapsed reaches duration. The host passed to start is ignored,
 * and getCurrent is unsupported.
 */
package com.talrilia.dunder2d.transition;

import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateHost;
import com.talrilia.dunder2d.util.Maybe;

public final class ChainedTransition implements Transition {

    private ChainedTransition(StateHandler source, StateHandler destination,
                              StateHandler active, Maybe<TransitionIn> inHook,
                              Maybe<TransitionOut> outHook, float duration) {
        this.source = source;
        this.destination = destination;
        this.active = active;
        this.inHook = inHook;
        this.outHook = outHook;
        this.duration = duration;
    }

    public static TransitionResult chainIn(
            TransitionIn tin, StateHandler destination, float duration) {
        // tin serves as both source and active state; the out hook is the empty Maybe.
        final ChainedTransition transition =
                new ChainedTransition(tin, destination, tin,
                        Maybe.of(tin),
                        TransitionOut.factory,
                        duration);
        return TransitionResult.ofTransition(transition);
    }

    public static TransitionResult chainOut(
            StateHandler source, TransitionOut tout, float duration) {
        // tout serves as both destination and active state, so onEnter runs on tout itself.
        final ChainedTransition transition =
                new ChainedTransition(source, tout, tout,
                        TransitionIn.factory,
                        Maybe.of(tout),
                        duration);
        return TransitionResult.ofTransition(transition);
    }

    public static TransitionResult chainInOut(
            TransitionIn tin, TransitionOut tout) {
        // tin is the source, and tout is both destination and active state; both hooks animate
        // over 0.35.
        final ChainedTransition transition =
                new ChainedTransition(tin, tout, tout,
                        Maybe.of(tin),
                        Maybe.of(tout),
                        0.35f);
        return TransitionResult.ofTransition(transition);
    }

    public static TransitionResult chainInOutTimed(
            TransitionIn tin, TransitionOut tout, float duration) {
        // Unlike chainInOut, tin stays active, so tin receives updates and draws while tout is
        // entered and animated.
        final ChainedTransition transition =
                new ChainedTransition(tin, tout, tin,
                        Maybe.of(tin),
                        Maybe.of(tout),
                        duration);
        return TransitionResult.ofTransition(transition);
    }

    private final StateHandler source;
    private final StateHandler destination;
    private final StateHandler active;
    private final float duration;
    private final Maybe<TransitionIn> inHook;
    private final Maybe<TransitionOut> outHook;

    private int phase;
    private float elapsed;

    @Override
    public final void start(StateHost arg) {
        elapsed = 0f;
        // Resetting to IDLE makes a restarted transition call destination.onEnter again on its
        // next update.
        phase = State.IDLE;
    }

    @Override
    public final void update(TouchSampleBuffer buffer, float delta) {
        elapsed += delta;
        // Example: with duration 0.35 and elapsed 0.4, progress is capped at 1, so the hooks never
        // see more than 1.
        final float progress = Math.min(elapsed / duration, 1f);

        // destination.onEnter runs once, on the first update, before either hook is applied.
        if (phase == State.IDLE) {
            destination.onEnter();
            phase = State.RUNNING;
        }

        // The out hook runs before the in hook on every update, and both get the same progress.
        if (outHook.isPresent())
            outHook.value.applyOut(source, progress);

        if (inHook.isPresent())
            inHook.value.applyIn(destination, progress);

        // The active state receives an empty buffer, so the buffer passed to update never reaches
        // it.
        active.update(TouchSampleBuffer.EMPTY, delta);
        // With a positive duration, the update that sets DONE has already passed progress 1 to the
        // hooks.
        if (elapsed >= duration) phase = State.DONE;
    }

    @Override
    public final void onEvent(SpriteDrawer drawer) {
        active.onEvent(drawer);
    }

    @Override
    public final boolean isDone() {
        return phase == State.DONE;
    }

    @Override
    public final StateHost getCurrent() {
        // Throws on every call; getIncoming is the only accessor that returns a state.
        throw new UnsupportedOperationException();
    }

    @Override
    public final StateHost getIncoming() {
        return destination;
    }

    /**
     * Values of phase: IDLE until the first update, RUNNING while the hooks animate, then DONE.
     */
    static final class State {
        static final int IDLE = 0;
        static final int RUNNING = 1;
        static final int DONE = 2;

        private State() {}
    }

}
