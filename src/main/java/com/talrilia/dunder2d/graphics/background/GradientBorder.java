/*
 * An Outline background painted in a single colour, mid, which interpolate blends between a start
 * and an end colour. update does nothing, so the colour changes only when interpolate is called.
 * drawPlain and drawSegment both fill their rectangles with mid.
 */
package com.talrilia.dunder2d.graphics.background;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.viewport.Viewport;

public final class GradientBorder extends Outline {

    private final Color startColor, endColor, mid;

    public GradientBorder(Viewport viewport, float zoom, com.talrilia.dunder2d.g.drawing.Outline o,
                          Color startColor, Color endColor) {
        super(viewport, zoom, o);
        this.startColor = startColor;
        this.endColor = endColor;
        // mid is the colour actually drawn, and interpolate blends it between the two end colours.
        mid = startColor.copy();
    }

    @Override
    public final void update(float dt) {
    }

    /**
     * Covers the full viewport extent, from the wide and tall scales' minimums to their maximums,
     * using the stored zoom as the depth argument.
     */
    @Override final void drawPlain(SpriteDrawer b) {
        b.drawRectCorners(viewport.wideScale.min, viewport.tallScale.min,
                          viewport.wideScale.max, viewport.tallScale.max, zoom, mid);
    }

    @Override final void drawSegment(SpriteDrawer b, float x1, float y1,
                                     float x2, float y2, float z) {
        b.drawRectCorners(x1, y1, x2, y2, z, mid);
    }

    /**
     * dt is the blend fraction: 0 gives startColor and 1 endColor.
     */
    public final void interpolate(float dt) { mid.interpolate(startColor, endColor, dt); }

}
