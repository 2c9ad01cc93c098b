/*
 * Draws each Painter primitive into a fixed layer chosen at construction. It either hands the
 * layer to a SpriteDrawer call or writes vertices straight into the drawer's triangleBatch. The
 * direct paths read their depth from frameScales.values at layer - 1 instead of using the z
 * argument, so the layer must be at least 1 and no larger than that array's length. Points sample
 * a frame picked by size, while edge strips and mesh triangles use the atlas's defaultSprite.
 */
package com.talrilia.dunder2d.o.a.painting;

import com.talrilia.dunder2d.text.font.Glyph;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.texture.TextureRegion;
import com.talrilia.dunder2d.render.batch.Direction;
import com.talrilia.dunder2d.render.batch.GeometryBatch;
import com.talrilia.dunder2d.render.batch.Quadrant;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class IndexedPainter implements Painter {
    /**
     * World layer. It is passed unchanged to delegated drawer calls and is used 1-based where it
     * indexes frameScales.
     */
    private final int layer;

    public IndexedPainter(int worldLayer) {
        layer = worldLayer;
    }

    @Override
    public final void paintRegion(SpriteDrawer renderer, float x, float y, float width, float height, SpriteKey key) {
        renderer.drawSprite(x, y, height, key, layer);
    }

    @Override
    public final void paintShape(SpriteDrawer renderer, Direction dir, float x, float y, float size, float z) {
        renderer.drawSpriteShape(dir, x, y, z, layer);
    }

    @Override
    public final void paintPoints(SpriteDrawer renderer, Quadrant quadrant, float x, float y, float z, float size) {
        int index = layer;

        // The size argument picks the frame through regions.frameAt and also sets the quad's edge
        // length below.
        TextureRegion sprite = renderer.atlas.spriteFor(renderer.regions.frameAt(size));
        GeometryBatch batch = renderer.triangleBatch;
        float depth = renderer.frameScales.values[index - 1];

        // uSize is half the sprite's u span. Example: u0 = 0.2 and u1 = 0.6 give uSize 0.2 and
        // uMid 0.4. With an xOffset of -1, the quad starts at x - size and u starts at 0.2.
        float uSize = (sprite.u1 - sprite.u0) / 2f;
        float uMid = (sprite.u0 + sprite.u1) / 2f;
        float vSize = (sprite.v1 - sprite.v0) / 2f;
        float vMid = (sprite.v1 + sprite.v0) / 2f;

        // For offsets of -1 or 0 the quad covers a quarter of the sprite, spanning half of its u
        // range and half of its v range. Example: yOffset 0 with v0 = 0 and v1 = 1 gives v from
        // 0.5 to 1, placed from y up to y + size.
        float x2 = x + quadrant.xOffset * size;
        float y2 = y + quadrant.yOffset * size;

        float u1 = uMid + quadrant.xOffset * uSize;
        float v1 = vMid + quadrant.yOffset * vSize;

        // addQuad opens the quad before its four vertices. The vertices run from (x2, y2) to the
        // +x corner, then the far corner, then the +y corner.
        batch.addQuad();
        batch.addVertex(x2, y2, u1, v1, depth);
        batch.addVertex(x2 + size, y2, u1 + uSize, v1, depth);
        batch.addVertex(x2 + size, y2 + size, u1 + uSize, v1 + vSize, depth);
        batch.addVertex(x2, y2 + size, u1, v1 + vSize, depth);
    }

    @Override
    public final void paintRect(SpriteDrawer renderer, float x, float y, float width, float height, float z) {
        renderer.drawRectangle(x, y, width, height, layer);
    }

    @Override
    public final void paintLeftEdge(SpriteDrawer renderer, float right, float y, float width, float height, float z) {
        int index = layer;
        GeometryBatch batch = renderer.triangleBatch;
        TextureRegion sprite = renderer.atlas.defaultSprite;
        float depth = renderer.frameScales.values[index - 1];

        // The strip grows leftward from right and upward from y. Example: right 10, width 4, y 2
        // and height 3 give corners (6, 2) to (10, 5).
        float left = right - width;
        float top = y + height;
        batch.addQuadCorners(left, y, right, y, right, top, left, top, sprite, depth);
    }

    @Override
    public final void paintRightEdge(SpriteDrawer renderer, float x, float bottom, float width, float height, float z) {
        int index = layer;
        GeometryBatch batch = renderer.triangleBatch;
        TextureRegion sprite = renderer.atlas.defaultSprite;
        float depth = renderer.frameScales.values[index - 1];

        // The strip grows rightward from x and downward from bottom. Example: x 1, width 2, bottom
        // 5 and height 3 give (1, 2) to (3, 5).
        float right = x + width;
        float lowered = bottom - height;
        batch.addQuadCorners(x, lowered, right, lowered, right, bottom, x, bottom, sprite, depth);
    }

    @Override
    public final void paintTopEdge(SpriteDrawer renderer, float right, float bottom, float width, float height, float z) {
        int index = layer;
        GeometryBatch batch = renderer.triangleBatch;
        TextureRegion sprite = renderer.atlas.defaultSprite;
        float depth = renderer.frameScales.values[index - 1];

        // Here right and bottom name the strip's far corner, and it grows leftward and downward
        // from there.
        float left = right - width;
        float lowered = bottom - height;
        batch.addQuadCorners(left, lowered, right, lowered, right, bottom, left, bottom, sprite, depth);
    }

    @Override
    public final void paintQuad(SpriteDrawer renderer, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float z) {
        renderer.drawQuad(x1, y1, x2, y2, x3, y3, x4, y4, layer);
    }

    @Override
    public final void paintMesh(SpriteDrawer renderer, Glyph mesh, float originX, float originY, float scale, float z) {
        // Six floats make one triangle as three x, y pairs. The length must be a multiple of 6, or
        // the last pass reads past the array.
        for(int vn = 0; vn < mesh.coords.length;vn += 6) {
            // Each point is scaled, then shifted by the origin. Example: coords 2, -1 with scale 3
            // and origin (10, 10) give (16, 7).
            float ax = originX + mesh.coords[vn] * scale;
            float ay = originY + mesh.coords[vn + 1] * scale;
            float bx = originX + mesh.coords[vn + 2] * scale;
            float by = originY + mesh.coords[vn + 3] * scale;
            float cx = originX + mesh.coords[vn + 4] * scale;
            float cy = originY + mesh.coords[vn + 5] * scale;

            int index = layer;
            GeometryBatch batch = renderer.triangleBatch;
            TextureRegion sprite = renderer.atlas.defaultSprite;
            float depth = renderer.frameScales.values[index -1];

            // Every triangle takes the same three defaultSprite corners: u0,v1, then u1,v1, then
            // u1,v0.
            batch.addTriangle();
            batch.addVertex(ax, ay, sprite.u0, sprite.v1, depth);
            batch.addVertex(bx, by, sprite.u1, sprite.v1, depth);
            batch.addVertex(cx, cy, sprite.u1, sprite.v0, depth);
        }
    }
}
