/*
 * Serves as an Animatable that only draws the target's happy region. update, start and stop do
 * nothing, so it has no time-based state.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class ForwardingRenderer implements Animatable {

    private final MoodSprites target;

    public ForwardingRenderer(MoodSprites target) {
        this.target = target;
    }

    @Override
    public final void update(float dt) {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void draw(SpriteDrawer sb, float cx, float cy,
                           float w, float h, float angle,
                           Color color, float size) {
        // A positive size draws the region scaled and tinted. A zero or negative size ignores both
        // color and size.
        if (size > 0) {
            sb.drawRegionAtScaled(cx, cy, w, h, angle, target.happy, color, size);
        } else {
            sb.drawRegionAt(cx, cy, w, h, angle, target.happy);
        }
    }
}
