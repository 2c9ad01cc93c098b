/*
 * Tween whose progress writes into interpolator by lerping between from and to; all three public
 * vectors must be assigned before the first update.
 */
package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.g.geometry.Vec2;

public final class LerpTween extends Tween {

    public Vec2 interpolator;

    public Vec2 from, to;

    @Override
    void applyProgress(float progress) {
        interpolator.lerp(from, to, progress);
    }
}
