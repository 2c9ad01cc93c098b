/*
 * Draws a straight tile from a spot and a Span: a segment, an optional body, a cap, a trailing
 * piece and an optional tail, in that order. Nothing is drawn while span.start is zero or below.
 * drawBody and drawTail are empty package-private hooks. Subclasses in this package, such as
 * PoweredBolt, fill them in between the fixed layers.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.g.drawing.Handle;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.snake.theme.style.layer.BodySlot;

public class LinkedTile extends Particle {
    public final Vec2 spot;
    public final Span span;
    public final ThreeColorSource style;

    public LinkedTile(Value spriteScale, Vec2 spot,
                      Span span,
                      ThreeColorSource style) {
        super(spriteScale);
        this.spot = spot;
        this.span = span;
        this.style = style;
    }

    @Override
    public final void onEvent(SpriteDrawer drawer) {
        boolean isStraightMove = span.start.current > 0F;

        if (isStraightMove) {
            float x = spot.getX();
            float y = spot.getY();
            float width = span.start.current;
            float length = span.end.current;

            Handle.drawSegment(drawer, x, y, lifetime, width, length, BodySlot.TEXTURE, style.first);

            drawBody(drawer);

            Handle.drawCap(
                    drawer,
                    x, y, lifetime, width, length,
                    style.second
            );

            float capLength = span.clampedLength();
            // The trailing piece fills what the clamped cap leaves of the width; width 0.3 with a
            // maximum of 0.1 gives a cap of 0.1 and a 0.2 piece drawn at y + length + 0.1.
            float trailingCapLength = width - capLength;

            drawer.drawTinted(
                    x,
                    y + length + capLength,
                    lifetime,
                    trailingCapLength,
                    style.third
            );

            drawTail(drawer);
        }
    }

    void drawBody(SpriteDrawer drawer) {
    }

    void drawTail(SpriteDrawer drawer) {
    }

    /**
     * Returns span.start, the same value onEvent uses as the width and tests before drawing.
     */
    public final float getLength() {
        return span.start.current;
    }
}
