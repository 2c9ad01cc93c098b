package com.talrilia.dunder2d.transition;

import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.util.Maybe;

/**
 * A TransitionOut is a {@link StateHandler} that animates the state being left
 * while a {@link ChainedTransition} runs.
 *
 * @see TransitionIn
 * @see StateHandler
 */
public interface TransitionOut extends StateHandler {

    /**
     * Invoked on every update of the enclosing transition.
     *
     * @param originMachine      The state being left.
     * @param completionPercent  The fraction of the transition's duration that has elapsed,
     *                           capped at 1.
     */
    void applyOut(StateHandler originMachine, float completionPercent);

    /**
     * Empty hook, used when a transition has no {@link TransitionOut}.
     */
    Maybe<TransitionOut> factory = Maybe.empty();

}
