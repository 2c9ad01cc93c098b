/*
 * Immutable pair of handlers around a state: enter is resolved alongside it and exit is drawn
 * before it. EMPTY has neither, exitOnly sets only exit, and enterAndExit uses one handler for
 * both.
 */
package com.talrilia.dunder2d.state;

public final class StateTransition {
    public static final StateTransition EMPTY = new StateTransition(null, null);

    private StateTransition(StateHandler enter, StateHandler exit) {
        this.enter = enter;
        this.exit = exit;
    }

    public static StateTransition exitOnly(StateHandler beingExited) {
        return new StateTransition(null, beingExited);
    }

    public static StateTransition enterAndExit(StateHandler transitioPrev) {
        return new StateTransition(transitioPrev, transitioPrev);
    }

    public final StateHandler enter;
    public final StateHandler exit;
}
