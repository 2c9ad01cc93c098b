/*
 * Base for positioned visual elements. Each one keeps a live position and an origin taken at
 * construction. setValue recomputes the position from that origin and then hands the value to the
 * subclass's setFrom. reset captures a new origin from the current position, offsetBy moves
 * vertically relative to the origin, advance steps the color tween, and render draws only while
 * visible.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.tween.NullTween;
import com.talrilia.dunder2d.tween.Tween;
import com.talrilia.dunder2d.util.Maybe;

/**
 * Basic object that can be used to add visual detail to layout on a positioned base
 */
public abstract class Decoration {

    public static final Maybe<Decoration> REGISTRY = Maybe.empty();

    /**
     * Starts as NullTween.INSTANCE, so advance and onDispose can call it without a null check
     * until it is replaced.
     */
    public Tween colorSource;

    /**
     * snapshot
     */
    private final Vec2 origin;
    /**
     * instance
     */
    protected final Vec2 position;
    /**
     * Indicates the size extent
     */
    protected final float depth;

    public boolean visible;
    public boolean frozen;

    protected Decoration(Vec2 position, float depth) {
        // origin comes from position.copy(), while position itself is held by reference. Changes
        // made through the caller's Vec2 therefore move this decoration.
        this.origin = position.copy();
        this.position = position;
        this.depth = depth;
        this.visible = true;
        this.frozen = false;

        this.colorSource = NullTween.INSTANCE;
    }

    public final Vec2 getPosition() {
        return position;
    }

    public final void reset() {
        // Makes the current position the baseline for later setValue and offsetBy calls.
        // DecorationGroup.layoutAll relies on this after shifting its members.
        origin.copyFrom(position);
    }

    public final void offsetBy(float offset) {
        // x goes back to the origin's x; only y is moved by offset.
        position.set(origin.getX() + 0f, origin.getY() + offset);
    }

    public final float getDepth() {
        return depth;
    }

    public final void setValue(float value) {

        // While frozen, neither the position nor the subclass state follows the value.
        if (!frozen) {
            position.copyScaledFrom(origin, value);
            setFrom(value);
        }
    }

    public void advance(float period) {

        /* colors */
        this.colorSource.advance(period);
    }

    public void onLayout() {
    }

    public final void setColorSource(Tween source) {
        this.colorSource = source;
    }

    public void onDispose() {
        colorSource.reset();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Visibility only gates drawing; hidden decorations still advance and take values.
     */
    public final void render(SpriteDrawer drawer) {

        if (this.visible) {
            draw(drawer);
        }
    }

    /* decoration-specific values */
    public abstract void setFrom(float value);

    /* decoration-specific drawing */
    public abstract void draw(SpriteDrawer drawer);

    /* positioning */
    public abstract float getStart();

    /* positioning */
    public abstract float getRight();

    /* positioning */
    public abstract float getEnd();
}
