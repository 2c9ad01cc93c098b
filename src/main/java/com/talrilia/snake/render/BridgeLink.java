/*
 * Draws a link between two endpoints as four quads on each frame. Three coloured quads are offset
 * along y from the endpoints, and a fourth slanted quad goes straight to the triangle batch.
 * Widths come from the Span's two tweens, the slant from the heading's cos and sin, and the two z
 * values from the offset Values. All of these are read fresh in onEvent, so the shape follows the
 * endpoints and tweens as they change. The quads are built once and overwritten on each draw.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.g.drawing.Endpoints;
import com.talrilia.dunder2d.g.drawing.Quad;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.particle.Constants;
import com.talrilia.dunder2d.particle.OriginParticle;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.snake.entity.ShapeBody;
import com.talrilia.snake.theme.Slot;

public final class BridgeLink extends OriginParticle {
    private final AbsVector start;
    private final AbsVector end;
    private final Value startOffset;
    private final Value endOffset;
    private final Span span;
    private final ThreeColorSource style;
    /**
     * Supplies the cos and sin that turn the top width into the (bH, bV) shift of the top quad and
     * into the slant of the right quad.
     */
    private final ShapeBody.Heading offset;

    /**
     * Created once and rewritten on every onEvent, so drawing allocates no quads; their contents
     * only reflect the most recent draw.
     */
    private final Quad topQuad;
    private final Quad bottomQuad;
    private final Quad leftQuad;
    private final Quad rightQuad;

    public BridgeLink(Endpoints endpoints, Value startOffset,
                      Value endOffset, Span span,
                      ThreeColorSource style,
                      ShapeBody.Heading offset) {
        this.start = endpoints.start;
        this.end = endpoints.end;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.span = span;
        this.style = style;
        this.offset = offset;

        this.topQuad = new Quad();
        this.bottomQuad = new Quad();
        this.leftQuad = new Quad();
        this.rightQuad = new Quad();
    }

    @Override
    public final void onEvent(SpriteDrawer drawer) {
        // span.start drives the width along the heading and the widths of the left and bottom
        // quads; span.end is the vertical thickness that offsets the quads from each other.
        float topWidth = span.start.current;
        float sideWidth = span.end.current;

        float bH = topWidth * offset.cos;
        float bV = topWidth * offset.sin;
        // cap is topWidth clamped to the span's maximum, so topWidth - cap for the left quad is
        // never negative; for topWidth 0.3 and a maximum of 0.1 the left quad is 0.2 wide and sits
        // 0.1 above the bottom one.
        float cap = span.clampedLength();

        Quad quad = topQuad;
        quad.topLeft.setPosition(start.posX + bH, start.posY + bV);
        quad.topRight.setPosition(end.posX + bH, end.posY + bV);
        quad.bottomRight.setPosition(end.posX + bH, end.posY + bV + sideWidth);
        quad.bottomLeft.setPosition(start.posX + bH, start.posY + bV + sideWidth);

        leftQuad.layoutRotated(
                start.posX, start.posY + sideWidth + cap,
                end.posX, end.posY + sideWidth + cap,
                topWidth - cap
        );

        bottomQuad.layoutRotated(
                start.posX, start.posY + sideWidth,
                end.posX, end.posY + sideWidth,
                topWidth
        );

        float v = sideWidth * Constants.SQRT_HALF;

        float dx = end.posX - start.posX;
        float dy = end.posY - start.posY;
        // Swap the ends when the link runs mostly along negative y
        float preferBottomLeft = dy < 0F && Math.abs(dy) > Math.abs(dx) ? 1F : 0F;

        // When swapped, the heading shift is subtracted in x and added in y instead; for start
        // (0,0) and end (1,-3), dy is -3 with |dy| > |dx|, so the quad runs from end to start with
        // rH = v - bH and rV = v + bV.
        float rH = v + (preferBottomLeft != 0F ? -bH : bH);
        float rV = v - (preferBottomLeft != 0F ? -bV : bV);

        AbsVector firstPoint = (preferBottomLeft != 0F) ? end : start;
        AbsVector secondPoint = (preferBottomLeft != 0F) ? start : end;

        rightQuad.topLeft.setPosition(firstPoint.posX, firstPoint.posY);
        rightQuad.topRight.setPosition(firstPoint.posX + rH, firstPoint.posY - rV);
        rightQuad.bottomRight.setPosition(rH + secondPoint.posX, secondPoint.posY - rV);
        rightQuad.bottomLeft.setPosition(secondPoint.posX, secondPoint.posY);

        // Both depths are read once here so that all three shaded quads share the same start and
        // end z.
        float startZ = startOffset.get();
        float endZ = endOffset.get();

        drawer.drawQuadShape(topQuad, startZ, endZ, style.first);
        drawer.drawQuadShape(bottomQuad, startZ, endZ, style.second);
        drawer.drawQuadShape(leftQuad, startZ, endZ, style.third);
        // The right quad goes straight into the triangle batch with the default sprite and this
        // frame scale, instead of a style colour and the z pair.
        float scale = drawer.frameScales.values[Slot.INDEX - 1];
        drawer.triangleBatch.addQuadCorners(
                rightQuad.topLeft.posX, rightQuad.topLeft.posY,
                rightQuad.topRight.posX, rightQuad.topRight.posY,
                rightQuad.bottomRight.posX, rightQuad.bottomRight.posY,
                rightQuad.bottomLeft.posX, rightQuad.bottomLeft.posY,
                drawer.atlas.defaultSprite, scale
        );
    }
}
