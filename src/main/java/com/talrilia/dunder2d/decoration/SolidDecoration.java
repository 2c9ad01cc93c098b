/*
 * Draws one sprite tinted in a single color at the position, sized by tween.current, with bounds
 * at position.x ± tween.current. The public constructor wraps the length in a new FloatTween, so
 * setFrom scales only this decoration's own tween.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class SolidDecoration extends StyledDecoration {

    private final Color color;

    private SolidDecoration(Vec2 position, float size, FloatTween tween, Color color) {
        super(position, size, tween);
        this.color = color;
    }

    public SolidDecoration(Vec2 position, float size, float length, Color color) {
        this(position, size, new FloatTween(length), color);
    }

    @Override
    public final void draw(SpriteDrawer drawer) {
        // tween.current is both the draw size here and the half-extent used by getStart and
        // getRight.
        drawer.drawTinted(position.getX(), position.getY(), depth, tween.current, color);
    }

    @Override
    public final float getStart() {
        return position.getX() - tween.current;
    }

    @Override
    public final float getRight() {
        return position.getX() + tween.current;
    }
}
