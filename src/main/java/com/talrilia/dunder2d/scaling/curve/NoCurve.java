/*
 * Stateless Curve that never changes anything, so update always reports that the actor was not
 * updated.
 */
package com.talrilia.dunder2d.scaling.curve;

public enum NoCurve implements Curve {
    INSTANCE;

    @Override
    public final boolean update(float deltaSeconds) {
        return false;
    }
}
