/*
 * Contract for drawing basic primitives onto a SpriteDrawer: sprite regions, quads, glyph meshes,
 * direction shapes, quadrant points, rectangles and three anchored edge strips. In this package
 * IndexedPainter styles output by layer, TexturedPainter by a Color, and NOOP draws nothing.
 */
package com.talrilia.dunder2d.o.a.painting;

import com.talrilia.dunder2d.text.font.Glyph;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.render.batch.Direction;
import com.talrilia.dunder2d.render.batch.Quadrant;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public interface Painter {
    /**
     * Shared do-nothing painter that callers can hold instead of null.
     */
    Painter NOOP = NoopPainter.INSTANCE;

    void paintRegion(SpriteDrawer renderer, float x, float y, float width, float height, SpriteKey key);

    void paintQuad(SpriteDrawer renderer, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float z);

    void paintMesh(SpriteDrawer renderer, Glyph mesh, float originX, float originY, float scale, float z);

    void paintShape(SpriteDrawer renderer, Direction dir, float x, float y, float size, float z);

    void paintPoints(SpriteDrawer renderer, Quadrant quadrant, float x, float y, float z, float size);

    void paintRect(SpriteDrawer renderer, float x, float y, float width, float height, float z);

    /**
     * right anchors the strip's right side. IndexedPainter grows the strip width to the left and
     * height upward from y.
     */
    void paintLeftEdge(SpriteDrawer renderer, float right, float y, float width, float height, float z);

    /**
     * IndexedPainter and TexturedPainter both span x to x + width and bottom - height to bottom.
     */
    void paintRightEdge(SpriteDrawer renderer, float x, float bottom, float width, float height, float z);

    /**
     * Both IndexedPainter and TexturedPainter span right - width to right and bottom - height to
     * bottom.
     */
    void paintTopEdge(SpriteDrawer renderer, float right, float bottom, float width, float height, float z);
}
