/*
 * A solid-colour rectangle decoration drawn as one quad at the fixed depth -0.9999. Its height
 * lives in the inherited tween and its width in extent, and setFrom advances both on each step.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;


public final class Wall extends StyledDecoration {

    public final FloatTween extent;

    private final Color color;

    public Wall(Vec2 center, float width, float height, Color color) {
        super(center, -0.9999f, new FloatTween(height));
        extent = new FloatTween(width);
        this.color = color;
    }

    @Override public final void setFrom(float dt) {
        super.setFrom(dt); extent.scale(dt);
    }

    /**
     * Bounds are position x plus or minus extent, so extent acts as a half-width here: x 5 with
     * extent 2 spans 3 to 7.
     */
    @Override public final float getStart() { return position.getX() - extent.current; }
    @Override public final float getRight() { return position.getX() + extent.current; }

    @Override public final void draw(SpriteDrawer drawer) {
        drawer.drawQuadAt(
            position.getX(), position.getY(), depth, extent.current, tween.current, color);
    }

}
