/*
 * Draws a gate entrance as four sprites stacked at one point, each half the radius wide. An
 * untinted shadow is drawn through Slot.INDEX first. Base, side and shine regions follow, tinted
 * with the third, first and fourth style colours. The point is read on every draw, and the order
 * of the calls sets the order in which the layers are submitted.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.k.color.FourColorSource;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.ConstantValue;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Slot;

public final class GateEntrance extends Particle {
    /**
     * Same constant as GateArch's depth, used here as the Particle's first argument.
     */
    private static final Value shadowDepth = new ConstantValue(-0.99959993F);
    private final AbsVector position;
    private final FourColorSource style;
    private final float radius;

    public GateEntrance(AbsVector position,
                        FourColorSource style,
                        float radius) {
        super(shadowDepth);
        this.position = position;
        this.style = style;
        this.radius = radius;
    }

    @Override
    public final void onEvent(SpriteDrawer drawer) {
        // A radius of 2 gives sprites 1 wide.
        float width = this.radius / 2F;
        drawer.drawSprite(
                position.posX, position.posY, width,
                SpriteId.gate_entrance_shadow,
                Slot.INDEX
        );
        drawer.drawTintedRegion(
                position.posX, position.posY, lifetime, width,
                SpriteId.gate_entrance_base,
                style.third
        );

        drawer.drawTintedRegion(
                position.posX, position.posY, lifetime, width,
                SpriteId.gate_entrance_side,
                style.first
        );

        drawer.drawTintedRegion(
                position.posX, position.posY, lifetime, width,
                SpriteId.gate_entrance_shine,
                style.fourth
        );
    }
}
