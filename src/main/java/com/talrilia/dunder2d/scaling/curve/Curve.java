package com.talrilia.dunder2d.scaling.curve;

/**
 * Advanced by deltaSeconds on each call. The result tells the caller whether the actor was
 * written.
 */
public interface Curve {
    /**
     * @return true if it updated the actor
     */
    boolean update(float deltaSeconds);
}
