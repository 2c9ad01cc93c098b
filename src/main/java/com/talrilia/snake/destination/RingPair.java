/*
 * Draws two ring renderers as one listener, always first then second. Both fields are public and
 * can be replaced after construction.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class RingPair implements Listener {

    public RingRenderer first;
    public RingRenderer second;

    public RingPair(RingRenderer first, RingRenderer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onEvent(SpriteDrawer sb) {
        first.onEvent(sb);
        second.onEvent(sb);
    }

}
