package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Interpolator;
import com.talrilia.dunder2d.timing.SimpleAccumulator;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.units.Entity;
import com.talrilia.snake.entity.Magnet;
import com.talrilia.snake.model.level.PowerType;

/**
 * A parent container for a series of links.
 */
public final class HeadChain implements Interpolator {

    /**
     * Power-up type of this chain.
     */
    final PowerType powerType;

    /**
     * Base color.
     */
    public final Color color;

    /**
     * Start color.
     */
    public final ColorLerp fromLerp;

    /**
     * End color.
     */
    public final ColorLerp toLerp;

    /**
     * Timer of the chain.
     */
    public final SimpleAccumulator timer;

    /**
     * Entities of the chain.
     */
    Entity[] views;

    /**
     * Parts of the chain.
     */
    public Magnet[] parts;

    /**
     * Current overall alpha.
     */
    public float alpha;

    HeadChain(PowerType powerType, Color color, ColorLerp fromLerp, ColorLerp toLerp) {
        this.powerType = powerType;
        this.color = color;
        this.fromLerp = fromLerp;
        this.toLerp = toLerp;

        timer = new SimpleAccumulator();
        // The timer starts with 1.25 already accumulated rather than at zero.
        timer.add(1.25F);

        // The arrays start empty rather than null, so isMoving() can loop over parts before any
        // are assigned.
        parts = new Magnet[0];
        views = new Entity[0];
    }

    /**
     * bias is ignored. The chain acts as a constant interpolator whose value is whatever alpha
     * currently holds.
     */
    @Override
    public final float interpolate(float bias) {
        return alpha;
    }

    /**
     * @return whether the chain is moving
     */
    public final boolean isMoving() {
        // Any part with a positive target counts as moving. With no parts, the result is false.
        boolean moving = false;

        for (int i = 0; i < parts.length; i++) {
            if (parts[i].target.progress > 0.0F) {
                moving = true;
                break;
            }
        }

        return moving;
    }

}
