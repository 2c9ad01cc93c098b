/*
 * Draws each Painter primitive tinted with one Color fixed at construction. Most methods forward
 * to a SpriteDrawer method that takes the color, and where a depth is used it comes from the z
 * argument. The right and top edges instead write a quad straight into the drawer's spriteBatch,
 * using the atlas's defaultSprite. Meshes are split into one drawTriangle call per triangle.
 */
package com.talrilia.dunder2d.o.a.painting;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.text.font.Glyph;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.texture.TextureRegion;
import com.talrilia.dunder2d.render.batch.Direction;
import com.talrilia.dunder2d.render.batch.QuadMeshBuilder;
import com.talrilia.dunder2d.render.batch.Quadrant;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class TexturedPainter implements Painter {
    /**
     * The tint used by every call, stored as the given reference.
     */
    private final Color paint;

    public TexturedPainter(Color color) {
        paint = color;
    }

    @Override
    public final void paintRegion(SpriteDrawer renderer, float x, float y, float width, float height, SpriteKey key) {
        renderer.drawTintedRegion(x, y, width, height, key, paint);
    }

    @Override
    public final void paintShape(SpriteDrawer renderer, Direction dir, float x, float y, float size, float z) {
        renderer.drawShapeTinted(dir, x, y, size, z, paint);
    }

    @Override
    public final void paintPoints(SpriteDrawer renderer, Quadrant quadrant, float x, float y, float z, float size) {
        renderer.drawTexturedPolygon(quadrant, x, y, z, size, paint);
    }

    @Override
    public final void paintRect(SpriteDrawer renderer, float x, float y, float width, float height, float z) {
        renderer.drawRectFromSize(x, y, width, height, z, paint);
    }

    @Override
    public final void paintLeftEdge(SpriteDrawer renderer, float right, float y, float width, float height, float z) {
        // The left edge is handed to drawRectFromRight with the right side as its anchor.
        renderer.drawRectFromRight(right, y, width, height, z, paint);
    }

    @Override
    public final void paintRightEdge(SpriteDrawer renderer, float x, float bottom, float width, float height, float z) {
        Color color = paint;
        QuadMeshBuilder batch = renderer.spriteBatch;
        TextureRegion sprite = renderer.atlas.defaultSprite;
        // Example: x 1, width 2, bottom 5 and height 3 give the quad (1, 2) to (3, 5). Its corners
        // are listed from (x, lowered) around to (x, bottom).
        float right = x + width;
        float lowered = bottom - height;
        batch.addQuadCorners(x, lowered, right, lowered, right, bottom, x, bottom, z, sprite, color);
    }

    @Override
    public final void paintTopEdge(SpriteDrawer renderer, float right, float bottom, float width, float height, float z) {
        Color color = paint;
        QuadMeshBuilder batch = renderer.spriteBatch;
        TextureRegion sprite = renderer.atlas.defaultSprite;
        // Here right and bottom name the far corner. Example: right 8, width 3, bottom 4 and
        // height 1 give (5, 3) to (8, 4).
        float left = right - width;
        float lowered = bottom - height;
        batch.addQuadCorners(left, lowered, right, lowered, right, bottom, left, bottom, z, sprite, color);
    }

    @Override
    public final void paintQuad(SpriteDrawer renderer, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float z) {
        renderer.drawQuadWithColor(x1, y1, x2, y2, x3, y3, x4, y4, z, paint);
    }

    @Override
    public final void paintMesh(SpriteDrawer renderer, Glyph mesh, float originX, float originY, float scale, float z) {
        // Six floats make one triangle, as in IndexedPainter. The length must be a multiple of 6,
        // or the final pass reads past the array.
        for(int vn = 0; vn < mesh.coords.length; vn += 6) {
            float ax = originX + mesh.coords[vn] * scale;
            float ay = originY + mesh.coords[vn + 1] * scale;
            float bx = originX + mesh.coords[vn + 2] * scale;
            float by = originY + mesh.coords[vn + 3] * scale;
            float cx = originX + mesh.coords[vn + 4] * scale;
            float cy = originY + mesh.coords[vn + 5] * scale;

            // Every triangle of the mesh gets the same z and tint.
            renderer.drawTriangle(ax, ay, bx, by, cx, cy, z, paint);
        }
    }
}
