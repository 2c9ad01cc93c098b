/*
 * Returns the same easing on every call, so each release inside a controller's region yields that
 * one instance.
 */
package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.geometry.easing.Easing;

// Implementation that holds a fixed result
public final class ResultHolder implements ResultSource {

    private final Easing result;

    public ResultHolder(Easing result) {
        this.result = result;
    }

    @Override
    public final Easing getResult() {
        return result;
    }
}
