/*
 * Painter whose methods all return at once without drawing. The enum is package-private, so code
 * outside this package can reach it only through Painter.NOOP.
 */
package com.talrilia.dunder2d.o.a.painting;

import com.talrilia.dunder2d.text.font.Glyph;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.render.batch.Direction;
import com.talrilia.dunder2d.render.batch.Quadrant;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

enum NoopPainter implements Painter {
    /**
     * This is the only instance. Every method ignores the renderer and all other arguments, so
     * even a null renderer causes no error. That lets callers keep a Painter in place when nothing
     * should be drawn, without checking for null before each call.
     */
    INSTANCE;

    @Override
    public final void paintRegion(SpriteDrawer renderer, float x, float y, float width, float height, SpriteKey key) {}

    @Override
    public final void paintShape(SpriteDrawer renderer, Direction dir, float x, float y, float size, float z) {}

    @Override
    public final void paintPoints(SpriteDrawer renderer, Quadrant quadrant, float x, float y, float z, float size) {}

    @Override
    public final void paintRect(SpriteDrawer renderer, float x, float y, float width, float height, float z) {}

    @Override
    public final void paintLeftEdge(SpriteDrawer renderer, float right, float y, float width, float height, float z) {}

    @Override
    public final void paintRightEdge(SpriteDrawer renderer, float x, float bottom, float width, float height, float z) {}

    @Override
    public final void paintTopEdge(SpriteDrawer renderer, float right, float bottom, float width, float height, float z) {}

    @Override
    public final void paintQuad(SpriteDrawer renderer, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float z) {}

    @Override
    public final void paintMesh(SpriteDrawer renderer, Glyph mesh, float originX, float originY, float scale, float z) {}
}
