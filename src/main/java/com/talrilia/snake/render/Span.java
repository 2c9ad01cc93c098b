/*
 * Pairs two tweens with a maximum span; clampedLength returns start's current value capped at that
 * maximum, so 0.3 with a maximum of 0.1 gives 0.1, and 0.05 gives 0.05.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.g.tween.FloatTween;

public final class Span {

    public final FloatTween start;
    public final FloatTween end;
    private final float maxSpan;

    public Span(FloatTween start, FloatTween end, float maxSpan) {
        this.start = start;
        this.end = end;
        this.maxSpan = maxSpan;
    }

    final float clampedLength() {
        return maxSpan < start.current ? maxSpan : start.current;
    }
}
