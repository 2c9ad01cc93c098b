/*
 * A LinkedTile that fills in its two hooks. The body shows a Budget's remaining amount as a bar
 * coloured by the HeadChain. The tail draws a bolt sprite whose colour follows a ProgressState.
 * LinkedTile still draws the segment and cap around these hooks, and both hooks only run when
 * span.start is positive.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.geometry.progress.ProgressState;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.snake.destination.HeadChain;
import com.talrilia.snake.entity.Budget;
import com.talrilia.snake.resources.SpriteId;

public final class PoweredBolt extends LinkedTile {
    private final ProgressState meter;
    private final Budget limit;
    private final HeadChain color;

    public PoweredBolt(Value spriteScale,
                       AbsVector spot,
                       Span span,
                       ThreeColorSource style,
                       ProgressState meter,
                       Budget limit,
                       HeadChain palette) {
        super(spriteScale, spot, span, style);
        this.meter = meter;
        this.limit = limit;
        this.color = palette;
    }

    @Override
    final void drawBody(SpriteDrawer drawer) {
        // Keeps the bar 0.02 inside the tile at each end; a span.end below 0.04 leaves no room, so
        // the bar is skipped.
        float margin = 0.02F;
        float baseY = spot.getY() + margin;
        float usableHeight = span.end.current - (2F * margin);
        if (usableHeight > 0F && limit.hasAmount()) {
            // An unlimited budget fills the whole usable height, while a limited one fills amount
            // over maxAmount of it; half a budget with a usable height of 0.46 gives 0.23.
            float availableHeight = (limit.limit == Budget.Limit.LIMITED
                    ? limit.amount / limit.maxAmount : 1F) * usableHeight;
            float availableHalf = availableHeight / 2F;

            Color power = color.color;
            drawer.drawTinted(spot.getX(), baseY, lifetime, span.start.current, power);

            drawer.drawQuadAt(
                    spot.getX(), baseY + availableHalf, lifetime, span.start.current,
                    availableHalf, power
            );

            // The drained colour marks where the remaining amount ends.
            Color drained = style.first;
            drawer.drawTinted(spot.getX(), baseY + availableHeight, lifetime, span.start.current, drained);
        }
    }

    @Override
    final void drawTail(SpriteDrawer drawer) {
        // The bolt sits at the same point as LinkedTile's trailing piece; its width is at most
        // 0.14 and otherwise 0.9 of what is left after the clamped cap.
        float r = span.clampedLength();
        float w = Math.min(0.14F, 0.90F * (span.start.current - r));

        float x = spot.getX();
        float y = spot.getY() + span.end.current + r;

        Color c;
        float p = meter.progress;
        // At progress 0.25 or more the full colour is used; below that the colour blends via
        // fromLerp, so 0.1 gives a blend of 0.4; at zero it takes the style's first colour.
        if (p >= 0.25F) {
            c = color.color;
        } else if (p > 0F) {
            float t = p / 0.25F;
            c = color.fromLerp.lerp(t);
        } else {
            c = style.first;
        }

        drawer.drawTintedRegion(
                x, y, lifetime, w,
                SpriteId.powered_bolt, c
        );
    }
}
