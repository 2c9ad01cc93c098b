/*
 * Particle that draws a blade each event from a two-tween span, a center point and a shared
 * heading, and draws nothing while the span start is zero or less. It first draws a quad and a
 * corner sprite in Styles.color, sized by the span. Then come three rotated quads stacked upward
 * by the span end and clampedLength, in the three span colors. A filled quad joins the first two,
 * and the mirrored flag flips the quads to the other side.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.particle.Constants;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.render.batch.Direction;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.snake.entity.ShapeBody.Heading;
import com.talrilia.snake.theme.Styles;

public final class BladeRenderer extends Particle {
    private final AbsVector center;
    private final Span span;
    private final ThreeColorSource colors;
    private final Heading heading;
    private final boolean mirrored;

    public BladeRenderer(Value liveness, AbsVector center, Span span, ThreeColorSource colors,
                         Heading heading, boolean mirrored) {
        super(liveness);
        this.center = center;
        this.span = span;
        this.colors = colors;
        this.heading = heading;
        this.mirrored = mirrored;
    }

    @Override
    public final void onEvent(SpriteDrawer sprites) {
        boolean active = span.start.current > 0f;
        // A start length of zero or less hides the blade entirely, so none of the later shapes are
        // drawn.
        if (!active) return;

        FloatTween width = span.start;
        FloatTween height = span.end;
        // Both sizes are scaled by Constants.SQRT_HALF and then used as equal x and y offsets,
        // which places them along diagonals.
        float arrowSize = width.current * Constants.SQRT_HALF;
        float arrowHeight = height.current * Constants.SQRT_HALF;

        // The four corners are the center shifted by minus and plus arrowSize on both axes, plus
        // those two points shifted right and down by arrowHeight. This quad uses Styles.color, not
        // the span colors.
        sprites.drawQuad(
                center.posX - arrowSize,
                center.posY - arrowSize,
                center.posX + arrowHeight - arrowSize,
                center.posY - arrowHeight - arrowSize,
                center.posX + arrowHeight + arrowSize,
                center.posY - arrowHeight + arrowSize,
                center.posX + arrowSize,
                center.posY + arrowSize,
                Styles.color
        );

        // The corner sprite sits where the band ends, at the center moved right and down by
        // arrowHeight, and is sized by the unscaled width.
        sprites.drawSpriteShape(
                Direction.BOTTOM_RIGHT,
                center.posX + arrowHeight,
                center.posY - arrowHeight,
                width.current,
                Styles.color
        );

        FloatTween start = span.start;
        FloatTween end = span.end;
        float targetLength = span.clampedLength();
        // side gives a direction of (sin, -cos) when mirrored and (-sin, cos) otherwise; both are
        // perpendicular to the heading's (cos, sin).
        float side = mirrored ? 1f : -1f;
        float xDir = side * heading.sin;
        float yDir = -side * heading.cos;

        sprites.drawRotatedQuad(
                xDir,
                yDir,
                center.posX,
                center.posY,
                lifetime,
                start.current,
                colors.first
        );

        // Anchor and tip swap with the flag. Unmirrored, the anchor is the heading-rotated point
        // and the tip is the point right of center. Mirrored, the anchor is the point left of
        // center and the tip is the rotated point.
        float startX = mirrored ? center.posX - start.current : center.posX + start.current;
        float startY = center.posY;
        float endX = center.posX + start.current * heading.cos;
        float endY = center.posY + start.current * heading.sin;
        float anchorX = mirrored ? startX : endX;
        float anchorY = mirrored ? startY : endY;
        float tipX = mirrored ? endX : startX;
        float tipY = mirrored ? endY : startY;

        // This quad runs from anchor to tip and extends straight up by end.current, the same
        // offset that separates the first two rotated quads.
        sprites.drawQuadWithColor(
                anchorX,
                anchorY,
                tipX,
                tipY,
                tipX,
                tipY + end.current,
                anchorX,
                anchorY + end.current,
                lifetime,
                colors.first
        );

        sprites.drawRotatedQuad(
                xDir,
                yDir,
                center.posX,
                center.posY + end.current,
                lifetime,
                start.current,
                colors.second
        );

        // The third quad starts clampedLength above the second and is shorter by the same amount;
        // start 5, end 2 and clampedLength 1 put it at center y plus 3 with length 4.
        sprites.drawRotatedQuad(
                xDir,
                yDir,
                center.posX,
                center.posY + end.current + targetLength,
                lifetime,
                start.current - targetLength,
                colors.third
        );
    }
}
