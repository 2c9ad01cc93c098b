/*
 * Sized entity drawn by a single indicator particle. It carries a powerup type and an optional
 * scaled-radius holder, which supplies a charge count and a progress label.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.units.SizedEntity;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.snake.destination.PowerupType;
import com.talrilia.snake.destination.ScaledRadius;
import com.talrilia.snake.render.Indicator;

public class ChainBody extends SizedEntity {
    public final PowerupType shared;
    public final Indicator anchorPoint;
    public final Maybe<ScaledRadius> holder;

    public ChainBody(Vec2 spot, Indicator anchor, FloatTween x, PowerupType type, Maybe<ScaledRadius> holder) {
        super(spot, new Particle[]{anchor}, x);
        this.shared = type;
        this.anchorPoint = anchor;
        this.holder = holder;
    }

    /**
     * True only while the height is positive; a height of zero or less reads as false.
     */
    public final boolean largestSide() {
        return this.getHeight() > 0f;
    }

    /**
     * With no holder the count is 0; otherwise the holder's radius goes through
     * ScaledRadius.roundToTen.
     */
    public final int chargeCount() {
        return this.holder.isPresent()
                ? ScaledRadius.roundToTen(holder.value.radius)
                : 0;
    }

    /**
     * Draws nothing without a holder. Otherwise it sets the label's progress from the size tween's
     * ratio before drawing, so the label follows the current size.
     */
    public final void drawCharge(SpriteDrawer sprites) {
        if (this.holder.isPresent()) {
            ScaledRadius holder = this.holder.value;
            holder.label.setProgress(this.size.ratio());
            holder.label.draw(sprites);
        }
    }
}
