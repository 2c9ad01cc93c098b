package com.talrilia.dunder2d.transition;

/**
 * Marker type for a {@link TransitionResult} that carries a handle instead of a {@link Transition}.
 */
public interface TransitionHandle {
}
