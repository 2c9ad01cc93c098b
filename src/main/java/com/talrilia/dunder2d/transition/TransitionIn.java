package com.talrilia.dunder2d.transition;

import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.util.Maybe;

/**
 * A TransitionIn is a {@link StateHandler} that animates the state being entered
 * while a {@link ChainedTransition} runs.
 *
 * @see TransitionOut
 * @see StateHandler
 */
public interface TransitionIn extends StateHandler {

    /**
     * Invoked on every update of the enclosing transition.
     *
     * @param destinationState  The state being entered.
     * @param completionPercent The fraction of the transition's duration that has elapsed,
     *                          capped at 1.
     */
    void applyIn(StateHandler destinationState, float completionPercent);

    /**
     * Empty hook, used when a transition has no {@link TransitionIn}.
     */
    Maybe<TransitionIn> factory = Maybe.empty();

}
