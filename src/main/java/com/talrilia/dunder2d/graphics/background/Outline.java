/*
 * Base for borders that fill the viewport around an optional four-cornered opening. onEvent either
 * draws everything through drawPlain, or splits the area outside the corners into eight rectangles
 * and passes each one to drawSegment, which subclasses implement. The viewport and zoom are shared
 * with subclasses, and setCorners can swap the opening between frames.
 */
package com.talrilia.dunder2d.graphics.background;

import com.talrilia.dunder2d.g.drawing.Anchor;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.viewport.Viewport;

abstract class Outline implements Border {

    final Viewport viewport;

    final float zoom;

    private com.talrilia.dunder2d.g.drawing.Outline corners;

    Outline(Viewport viewport, float zoom, com.talrilia.dunder2d.g.drawing.Outline corners) {
        this.viewport = viewport;
        this.zoom = zoom;
        this.corners = corners;
    }

    // Without corners the whole viewport is filled; otherwise the area around them is drawn in eight pieces.
    @Override public void onEvent(SpriteDrawer b) {
        if (corners == null) {
            drawPlain(b);
        } else {
            // From the rectangles drawn below, A is the top-left corner, B the top-right, C the
            // bottom-right and D the bottom-left.
            final Anchor cornerA = corners.corners[0], cornerB = corners.corners[1],
                    cornerC = corners.corners[2], cornerD = corners.corners[3];
            final Vec2 posA = cornerA.point, posB = cornerB.point, posC = cornerC.point, posD = cornerD.point;

            // When the outline has a handle, the top corners' y values move by its current bounds
            // value; otherwise they stay put.
            final float offset = corners.handle.isPresent() ? corners.handle.value.bounds.current : 0f;
            final float va = posA.getY() + offset, v = posB.getY() + offset;
            // Corner weights push the strips' inner edges: above A, left of A, right of B, and
            // below D, using C's weight. E.g. A at (2,5) with weight 1 and no handle gives va 6,
            // hN 7 and hA 1.
            final float hN = va + cornerA.weight, hA = posA.getX() - cornerA.weight,
                                                          hB = posB.getX() + cornerB.weight,
                                                          vM = posD.getY() - cornerC.weight;
            // Four corner rectangles reaching the viewport edges: top-left, top-right, bottom-left
            // and bottom-right.
            drawSegment(b, viewport.wideScale.min, va, posA.getX(), viewport.tallScale.max, zoom);
            drawSegment(b, posB.getX(), v, viewport.wideScale.max, viewport.tallScale.max, zoom);
            drawSegment(b, viewport.wideScale.min, viewport.tallScale.min, posD.getX(), posD.getY(), zoom);
            drawSegment(b, posC.getX(), viewport.tallScale.min, viewport.wideScale.max, posC.getY(), zoom);
            // Four edge strips between the corners: top, left, right and bottom, each bounded by
            // the weighted inner edges.
            drawSegment(b, posA.getX(), hN, posB.getX(), viewport.tallScale.max, zoom);
            drawSegment(b, viewport.wideScale.min, posD.getY(), hA, va, zoom);
            drawSegment(b, hB, posC.getY(), viewport.wideScale.max, v, zoom);
            drawSegment(b, posD.getX(), viewport.tallScale.min, posC.getX(), vM, zoom);
        }
    }

    abstract void drawPlain(SpriteDrawer b);

    abstract void drawSegment(SpriteDrawer b, float x1, float y1, float x2, float y2, float z);

    /**
     * Passing null sends onEvent back to drawPlain.
     */
    public void setCorners(com.talrilia.dunder2d.g.drawing.Outline o) { corners = o; }

}
