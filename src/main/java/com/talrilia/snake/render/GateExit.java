/*
 * Draws the exit side of a gate. It lays down edge shadows plus a horizontal band and a right-hand
 * block drawn with Slot.INDEX. It then adds two rails coloured from the style and side sprites at
 * both edges. The Gate dimension ratios are scaled by radius once in the constructor. Position and
 * the viewport's upper y bound are read on each draw, so the block and rails stretch to the top of
 * the view.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.k.color.FourColorSource;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.ConstantValue;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Slot;
import com.talrilia.snake.theme.style.visuals.popup.Gate;

public final class GateExit extends GateBase {
    /**
     * Opposite in sign to the constant GateArch and GateEntrance pass to Particle.
     */
    private static final Value depth = new ConstantValue(0.99959993F);
    private final float kGap;
    private final float kCap;
    private final float kArch;
    private final float kTop;
    private final float kRail1;
    private final float kWindow;
    private final Viewport bounds;

    public GateExit(AbsVector position,
                    float radius,
                    float halfWidth,
                    FourColorSource style, Viewport bounds) {
        super(depth, position, radius, halfWidth, style);
        this.bounds = bounds;
        this.kGap = Gate.dimensions.first * radius;
        this.kCap = Gate.dimensions.second * radius;
        this.kArch = Gate.dimensions.third * radius;
        this.kTop = Gate.dimensions.eighth * radius;
        this.kRail1 = Gate.dimensions.fourth * radius;
        this.kWindow = Gate.dimensions.fifth * radius;
    }

    @Override
    public final void onEvent(SpriteDrawer drawer) {
        float leftX = position.posX - halfWidth;
        float rightX = position.posX + halfWidth;
        float centerY = position.posY;

        drawer.drawSprite(
                leftX, centerY, radius,
                SpriteId.gate_exit_shadow_left,
                Slot.INDEX
        );
        drawer.drawSprite(
                rightX, centerY, radius,
                SpriteId.gate_exit_shadow_right,
                Slot.INDEX
        );

        // Band width is kGap + 2 halfWidth + kGap, so it runs from leftX - kGap to rightX + kGap;
        // its height is kWindow - kTop, starting kTop above the centre.
        drawer.drawRectangle(
                leftX - kGap, centerY + kTop,
                kGap + halfWidth + halfWidth + kGap,
                kWindow - kTop,
                Slot.INDEX
        );

        // The block starts past the right gap and the rail width, at rightX + kGap + kCap, and
        // reaches from centerY up to tallScale.max.
        drawer.drawRectangle(
                kGap + rightX + kCap, centerY,
                kArch,
                bounds.tallScale.max - centerY,
                Slot.INDEX
        );

        float ruleY = position.posY + kRail1;
        // Clamped to zero so a rail starting above the view's top gets no negative height; for
        // ruleY 9 and a top of 8 the height is 0.
        float ruleH = Math.max(0F, bounds.tallScale.max - ruleY);
        // The left rail spans leftX - kGap - kCap to leftX - kGap, mirroring the right rail that
        // starts at rightX + kGap.
        drawer.drawRectFromSize(
                leftX - kGap - kCap, ruleY,
                kCap, ruleH, lifetime, style.third
        );

        drawer.drawRectFromSize(
                rightX + kGap, ruleY,
                kCap, ruleH, lifetime, style.third
        );

        drawer.drawTintedRegion(
                leftX, position.posY, lifetime, radius,
                SpriteId.gate_exit_side, style.first
        );
        drawer.drawRotatedRegion(
                rightX, position.posY, lifetime, radius,
                SpriteId.gate_exit_side, style.first
        );
    }
}
