/*
 * Decoration that draws a ring of 14 copies of one sprite around its position, all in one color
 * and scaled by the tween value, and rotates the ring as time advances. Its horizontal extent, as
 * reported by getStart and getRight, spans one tween value on either side of the center.
 */
package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.decoration.StyledDecoration;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.style.constants.dimens.Layout;

public final class SpinnerRing extends StyledDecoration {

    private final Color color;
    private float angle;

    public SpinnerRing(Vec2 position, float depth, float radius, Color color) {
        super(position, depth, new FloatTween(radius));
        this.color = color;
    }

    @Override
    public void advance(float delta) {
        // The angle grows by Layout.spin per unit of delta and is never wrapped.
        this.angle += Layout.spin * delta;
    }

    @Override
    public void draw(SpriteDrawer drawer) {
        float cx = position.getX();
        float cy = position.getY();
        float zAxis = depth;
        float radius = tween.current;
        float ang = this.angle;
        // 14 segments spaced evenly around the ring, rotated by the current angle.
        int cells = 14;
        float thickness = 1.0f;
        SpriteId sprite = SpriteId.state_latest;
        for (int i = 0; i < cells; i++) {
            // Each cell is offset by an equal share of 6.2831855F. For example, cell 7 sits at
            // angle + 7 * 6.2831855 / 14 = angle + 3.1415927, opposite cell 0.
            float cellStart = ang + i * 6.2831855F / cells;
            drawer.spriteBatch.addScaledQuad(
                    cx, cy, zAxis, radius, cellStart,
                    drawer.atlas.spriteFor(sprite), color, thickness);
        }
    }

    @Override
    public float getStart() {
        // The left edge is the center x minus the current tween value, matching the radius passed
        // to each quad.
        return getPosition().getX() - tween.current;
    }

    @Override
    public float getRight() {
        return getPosition().getX() + tween.current;
    }
}
