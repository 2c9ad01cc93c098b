/*
 * Tween that sets the target to (dx, dy) scaled by the eased progress. This moves the target from
 * the origin toward (dx, dy), not from its starting position.
 */
package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.g.geometry.AbsVector;

public final class TranslateTween extends Tween {

    public float dx, dy;

    private final AbsVector target;

    public final Easing easing2;

    public TranslateTween(AbsVector target, Easing easing2) {
        this.target = target;
        this.easing2 = easing2;
    }

    @Override
    final void applyProgress(float progress) {
        // E.g. dx 10 and dy 4 at progress 0.5 set the target to (5, 2).
        target.setPosition(dx * progress, dy * progress);
    }
}
