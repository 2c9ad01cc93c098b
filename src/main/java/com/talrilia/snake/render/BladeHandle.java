/*
 * Holder that pairs a color with a pose tween and a public done flag, which starts false.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.timing.Tween;

public final class BladeHandle {
    final Color body;
    final Tween pose;

    public boolean done;

    public BladeHandle(Color body, Tween pose) {
        this.body = body;
        this.pose = pose;
        this.done = false;
    }
}
