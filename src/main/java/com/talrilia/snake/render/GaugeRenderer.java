/*
 * Renderer whose tail is a sprite placed at the top of the span, rotated a right angle past the
 * anchor's angle, and optionally tinted by a fill. setFill stores the color and amount that later
 * drawTail calls use.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.snake.resources.SpriteId;

public final class GaugeRenderer extends BaseRenderer {
    /**
     * May be null, and then drawTail draws nothing.
     */
    private final SpriteId sprite;

    private Color fill;
    private float fillAmount;

    public GaugeRenderer(Value liveness, Vec2 spot, Span span, ThreeColorSource colors,
                         SpriteId sprite, Angle anchor) {
        super(liveness, spot, span, colors, anchor);
        this.sprite = sprite;
        // Starts with no fill, so drawTail uses the plain drawRegionAt path until setFill supplies
        // a positive amount.
        this.fill = null;
        this.fillAmount = 0f;
    }

    public final void setFill(Color fill, float fillAmount) {
        this.fill = fill;
        this.fillAmount = fillAmount;
    }

    @Override
    final void drawTail(SpriteDrawer sprites) {
        if (sprite == null) return;

        float finalX = spot.getX();
        // The sprite moves up by end plus clampedLength and is scaled by start minus
        // clampedLength; start 5, end 2 and clampedLength 1 give y plus 3 and scale 4.
        float finalY = spot.getY() + span.end.current + span.clampedLength();
        float finalScale = span.start.current - span.clampedLength();

        // A fillAmount of zero or less falls back to the untinted draw, even if a fill color has
        // been set.
        if (fillAmount > 0f) sprites.drawRegionAtScaled(
                finalX,
                finalY,
                lifetime,
                finalScale,
                Angles.RIGHT_ANGLE + anchor.angle,
                sprite,
                fill,
                fillAmount
        );

        else sprites.drawRegionAt(
                finalX,
                finalY,
                lifetime,
                finalScale,
                Angles.RIGHT_ANGLE + anchor.angle,
                sprite
        );
    }
}
