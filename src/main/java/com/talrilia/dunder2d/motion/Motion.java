package com.talrilia.dunder2d.motion;

/**
 * Common contract for anything that changes a point over time; callers pass elapsed seconds to
 * update.
 */
public interface Motion {
    /**
     * Update the motion by delta seconds
     * @param delta time elapsed in seconds
     * @return true if the motion was active during this update, false once it has finished
     *          or is not running; doesn't provide information on how much this motion
     *          changed the target point
     */
    boolean update(float delta);
}
