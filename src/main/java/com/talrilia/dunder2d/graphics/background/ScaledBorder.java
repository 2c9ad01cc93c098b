/*
 * A border drawn from one atlas sprite centred at the origin and scaled to cover the viewport. The
 * constructor picks a scale from the sprite's ratio and the viewport's aspect ratio. drawPlain
 * draws the whole sprite at that scale. drawSegment draws only the part of the same sprite under a
 * given rectangle, mapping texture coordinates in proportion, so the pieces line up with the full
 * image. It starts with no corners.
 */
package com.talrilia.dunder2d.graphics.background;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.texture.TextureRegion;
import com.talrilia.dunder2d.render.batch.QuadMeshBuilder;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.render.batch.UvRect;
import com.talrilia.dunder2d.viewport.Viewport;

public final class ScaledBorder extends Outline {

    private final float scale;
    private final SpriteKey style;

    public ScaledBorder(Viewport viewport, SpriteKey template, SpriteFont metrics) {
        super(viewport, 1f, null);
        style = template;
        final float npr = metrics.spriteFor(template).scale,
                wpr = viewport.getAspectRatio();
        // When the viewport is wider than the sprite, the scale grows so the width still covers
        // it: ratio 2 against a sprite ratio of 1.5, with tall max 1, gives about 1.33. Otherwise
        // the scale is the tall max.
        scale = wpr > npr ? wpr * viewport.tallScale.max / npr : viewport.tallScale.max;
    }

    @Override
    public final void update(float dt) {
    }


    // Crops the region's texture coordinates so it fills the viewport without stretching.
    public static UvRect fitRect(TextureRegion region, Viewport viewport) {
        // A wider viewport keeps the full u range and narrows v about its centre by rpr/wpr;
        // otherwise v is kept and u is narrowed by wpr/rpr. E.g. region ratio 1 and viewport ratio
        // 2 halve the v half-span.
        final float rpr = region.scale, wpr = viewport.getAspectRatio();
        if (wpr > rpr) {
            final float s = region.u0, e = region.u1;
            final float h = rpr / wpr * (region.getCenterY() - region.v1);
            final float t = region.getCenterY() - h, b = region.getCenterY() + h;
            return new UvRect(s, e, b, t);
        } else {
            final float t = region.v1, b = region.v0;
            final float w = wpr / rpr * (region.getCenterX() - region.u0);
            final float s = region.getCenterX() - w, e = region.getCenterX() + w;
            return new UvRect(s, e, b, t);
        }
    }


    @Override final void drawPlain(SpriteDrawer b) {
        b.shapeBatch.addRotatedQuad(0f, 0f, 1f, scale,
                               b.atlas.spriteFor(style),
                                                  SpriteDrawer.defaultColor, 0f);
    }

    // Draws the part of the centred sprite that lies in the given rectangle.
    @Override final void drawSegment(SpriteDrawer b, float x1, float y1, float x2, float y2, float z) {
        QuadMeshBuilder mesh = b.shapeBatch;
        TextureRegion region = b.atlas.spriteFor(style);
        Color color = SpriteDrawer.defaultColor;
        // The sprite spans x from -halfWidth to halfWidth and y from -scale to scale. Each
        // vertex's texture coordinate is its fraction across that span mapped into u0..u1 or
        // v0..v1, so x at 0 gives the middle u.
        float halfWidth = region.scale * scale;
        // The four vertices added after addQuad go round the rectangle, starting at (x1,y1).
        mesh.addQuad();
        float left = 0f - halfWidth;
        float bottom = 0f - scale;
        float width = halfWidth + 0f - left;
        float height = scale + 0f - bottom;
        float uStart = region.u0 + (region.u1 - region.u0) * ((x1 - left) / width);
        float uEnd = region.u0 + (x2 - left) / width * (region.u1 - region.u0);
        float vLow = region.v0;
        float vStart = (region.v1 - region.v0) * ((y1 - bottom) / height) + vLow;
        float vEnd = region.v0 + (y2 - bottom) / height * (region.v1 - region.v0);
        mesh.addColoredVertex(x1, y1, 1f, uStart, vStart, color, 0f);
        mesh.addColoredVertex(x2, y1, 1f, uEnd, vStart, color, 0f);
        mesh.addColoredVertex(x2, y2, 1f, uEnd, vEnd, color, 0f);
        mesh.addColoredVertex(x1, y2, 1f, uStart, vEnd, color, 0f);
    }

}
