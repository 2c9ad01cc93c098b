package com.talrilia.snake.destination;

/**
 * active and reached are independent flags. INACTIVE_MOVING_OUT has reached set to true even
 * though the node is leaving.
 */
public enum ActivityState {
    /**
     * The node is inactive and not moving.
     */
    INACTIVE_IMMOBILE(false, false),

    /**
     * The node is active but has not reached its place yet.
     */
    ACTIVE_UNREACHED(true, false),

    /**
     * The node is active and has reached its place.
     */
    ACTIVE_REACHED(true, true),

    /**
     * The node is inactive and moving out.
     */
    INACTIVE_MOVING_OUT(false, true);

    public final boolean active;
    public final boolean reached;

    ActivityState(boolean active, boolean reached) {
        this.active = active;
        this.reached = reached;
    }

}
