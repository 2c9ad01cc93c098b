/*
 * Draws a horizontal bar whose half-length comes from extentTween and whose end size comes from
 * the inherited tween. The whole bar is drawn first in colors.first, then a second pass in
 * colors.second fills it up to a split point that moves with progress / totalLength. setFrom
 * scales both tweens by the same value, so length and thickness change together, and
 * getStart/getRight report the outer ends from the extent.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.render.batch.Direction;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

/**
 * Horizontal bar with rounded ends; the secondary color fills it from left to right by progress.
 */
public final class BorderDecoration extends StyledDecoration {

    /**
     * Half of the full bar length; the bar spans position.x ± extentTween.current.
     */
    private final FloatTween extentTween;
    /**
     * Sets the minimum fill: splitPoint never falls below contentLeft + 0.5 × tween.current.
     */
    private final float cornerRatio;

    /**
     * Measured in the same units as totalLength. progress equal to totalLength puts splitPoint
     * exactly at contentRight, which fills the bar.
     */
    public float progress;
    private final float totalLength;

    /**
     * [0] primary [1] secondary (full)
     */
    private final TwoColorSource colors;

    public BorderDecoration(
            Vec2 position,
            float size,
            float totalTargetWidth,
            float initialWidth,
            TwoColorSource colorSource,
            float totalLength) {
        super(position, size, new FloatTween(initialWidth));
        this.extentTween = new FloatTween(totalTargetWidth);
        this.cornerRatio = 0.5f;
        this.colors = colorSource;
        this.progress = 0;
        this.totalLength = totalLength;
    }

    @Override
    public void setFrom(float value) {
        super.setFrom(value);
        this.extentTween.scale(value);
    }

    @Override
    public final float getStart() {
        return position.getX() - extentTween.current;
    }

    @Override
    public final float getRight() {
        return position.getX() + extentTween.current;
    }

    @Override
    public final void draw(SpriteDrawer drawer) {

        // Example: x 100, extent 50, tween 10 gives left 50, contentLeft 60, contentRight 140.
        // Progress 50 of 100 gives split max(50 + 50 − 10, 65) = 90. Progress 0 gives max(40, 65)
        // = 65.
        float percent = progress / totalLength;

        // The content edges are inset by tween.current from each end, which leaves room for the
        // LEFT and RIGHT end shapes drawn there at that same size.
        float left = position.getX() - extentTween.current;
        float contentLeft = left + tween.current;
        float contentRight = left + 2f * extentTween.current - tween.current;

        /* this should progressively move from the left crease point to the right crease point using a linear scale */
        float splitPoint = Math.max(
                left + percent * 2f * extentTween.current - tween.current,
                contentLeft + cornerRatio * tween.current
        );

        float midY = position.getY();
        // Base layer in the primary color: left end shape, then a body rect spanning midY ±
        // tween.current, then right end shape.
        drawer.drawShapeTinted(Direction.LEFT,
                contentLeft,
                midY,
                depth,
                tween.current,
                colors.first
        );
        drawer.drawRectCorners(
                contentLeft,
                midY - tween.current,
                contentRight,
                midY + tween.current,
                depth,
                colors.first
        );
        drawer.drawShapeTinted(Direction.RIGHT,
                contentRight,
                midY,
                depth,
                tween.current,
                colors.first
        );

        // The secondary overlay is drawn after the base so it covers it. Its right end shape sits
        // at splitPoint, so the fill ends with the same end shape as the bar.
        drawer.drawShapeTinted(Direction.LEFT,
                contentLeft,
                midY,
                depth,
                tween.current,
                colors.second
        );
        drawer.drawRectCorners(
                contentLeft,
                midY - tween.current,
                splitPoint,
                midY + tween.current,
                depth,
                colors.second
        );
        drawer.drawShapeTinted(Direction.RIGHT,
                splitPoint,
                midY,
                depth,
                tween.current,
                colors.second
        );
    }
}
