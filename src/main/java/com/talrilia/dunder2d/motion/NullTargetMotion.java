/*
 * Single-value enum TargetedMotion that ignores any target and whose update always returns false,
 * so it never moves anything.
 */
package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.g.geometry.AbsVector;

public enum NullTargetMotion implements TargetedMotion {

    INSTANCE;

    @Override
    public void setTarget(AbsVector target) {}

    @Override
    public boolean update(float delta) {
        return false;
    }
}
