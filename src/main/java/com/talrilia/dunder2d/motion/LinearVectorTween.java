/*
 * Tween that lerps a target vector between from and to vectors made with AbsVector.copyOf at
 * construction. It starts right away with no delay. setTarget must be called before an update
 * applies progress.
 */
package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;

public final class LinearVectorTween extends Tween implements TargetedMotion {

    private final AbsVector from;

    private final AbsVector to;

    private AbsVector target;

    public LinearVectorTween(float duration, Vec2 from, Vec2 to) {
        start(0f, duration, Easing.ease);

        this.from = AbsVector.copyOf(from);
        this.to = AbsVector.copyOf(to);
    }

    @Override
    public void setTarget(AbsVector vector) {
        target = vector;
    }

    @Override
    void applyProgress(float progress) {
        target.lerp(from, to, progress);
    }
}
