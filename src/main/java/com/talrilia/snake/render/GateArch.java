/*
 * Draws an arch-style gate frame around a point. It lays down three rectangles reaching from just
 * above the gate up to the viewport's upper y bound, two arch sprites at the gate's edges, and a
 * window band across the opening. Sizes are scaled from the Gate dimension ratios by radius once
 * in the constructor. Position and viewport are read on every draw, so the frame follows them.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.g.drawing.Bar;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.k.color.FourColorSource;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.ConstantValue;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.style.visuals.popup.Gate;

public final class GateArch extends GateBase {
    /**
     * Shared constant passed to Particle as its first value; GateEntrance uses the same number.
     */
    private static final Value depth = new ConstantValue(-0.99959993F);
    private final float kArch;
    private final float kTopPad;
    private final float kWindowY;
    private final float kWindowH;
    private final Viewport bounds;
    private final Bar lamp;

    public GateArch(AbsVector position,
                    float radius,
                    float halfWidth,
                    FourColorSource style, Viewport bounds, Bar lamp) {
        super(depth, position, radius, halfWidth, style);
        this.bounds = bounds;
        this.lamp = lamp;
        this.kArch = Gate.dimensions.first * radius;
        this.kTopPad = Gate.dimensions.fifth * radius;
        this.kWindowY = Gate.dimensions.sixth * radius;
        this.kWindowH = Gate.dimensions.seventh * radius;
    }

    @Override
    public final void onEvent(SpriteDrawer drawer) {
        float leftX = position.posX - halfWidth;
        float rightX = position.posX + halfWidth;
        float baseY = position.posY;

        float topY = baseY + kTopPad;
        // Pillars run from topY up to tallScale.max, so their height shrinks as the gate nears the
        // top bound.
        float sideH = bounds.tallScale.max - topY;

        // The left pillar sits just outside the opening and ends at leftX, while the right one
        // starts at rightX; for x 5 and halfWidth 1 the opening spans 4 to 6.
        drawer.drawRectFromSize(
                leftX - kArch, topY, kArch, sideH,
                lifetime, style.fourth
        );

        drawer.drawRectFromSize(
                rightX, topY, kArch, sideH,
                lifetime, style.third
        );

        drawer.drawRectFromSize(
                leftX, topY, 2F * halfWidth, sideH,
                lifetime, style.third
        );

        drawer.drawTintedRegion(
                leftX, baseY, lifetime, radius,
                SpriteId.gate_exit_arch, style.first
        );

        // Same sprite as the left edge, drawn at the right edge through drawRotatedRegion.
        drawer.drawRotatedRegion(
                rightX, baseY, lifetime, radius,
                SpriteId.gate_exit_arch, style.first
        );

        // Window band, drawn last, across the full opening at kWindowY above the base.
        drawer.drawRectFromSize(
                leftX, baseY + kWindowY, 2F * halfWidth, kWindowH,
                lifetime, style.first
        );
    }
}
