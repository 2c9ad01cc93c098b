package com.talrilia.dunder2d.transition;

import com.talrilia.dunder2d.state.StateHandler;

/**
 * The TransitionResult class holds one of two possible transition implementations:
 * either a {@link Transition} or a {@link TransitionHandle}. Exactly one of
 * {@code .transition} and {@code .handle} is non-null.
 */
public final class TransitionResult {

    /**
     * The transition object, if appropriate. If the implementation provides a {@link TransitionHandle},
     * then this will be {@code null}.
     */
    public final Transition<StateHandler> transition;

    /**
     * The transition handle, if appropriate. If the implementation provides a {@link Transition},
     * then this will be {@code null}.
     */
    public final TransitionHandle handle;

    /**
     * The constructor is private so that only the two factories build instances, each setting
     * exactly one field. A null argument to a factory leaves both fields null.
     */
    private TransitionResult(Transition<StateHandler> transition, TransitionHandle handle) {
        this.transition = transition;
        this.handle = handle;
    }

    /**
     * The handle stays null here.
     */
    public static TransitionResult ofTransition(Transition<StateHandler> transition) {
        return new TransitionResult(transition, null);
    }

    /**
     * The transition stays null here.
     */
    public static TransitionResult ofHandle(TransitionHandle arg) {
        return new TransitionResult(null, arg);
    }

}
