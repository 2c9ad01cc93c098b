/*
 * Draws one atlas sprite, picked by key, centred on its position at the current tween scale, with
 * an optional flash, overlay and halo. draw paints the flash first, then the overlay quad, which
 * also lifts the sprite by the overlay height. It then draws the sprite, passing the halo radius
 * when there is one, and finally the attached animations. The horizontal bounds come from the
 * font's scaled size for the key. setOverlay also creates a shadow vector, which setFrom refreshes
 * each step.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorStop;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class Sprite extends AnimatedDecoration {


    public SpriteKey sprite;

    private final SpriteFont font;


    /**
     * Colour and position passed to the sprite's draw calls; setStroke replaces it with the given
     * colour at position 1.
     */
    public ColorStop stroke = ColorStop.DEFAULT;


    private Maybe<DecorationSpec> overlay = DecorationSpec.REGISTRY;


    /**
     * Stays empty until setOverlay, which builds it from this sprite's position and the overlay
     * height.
     */
    private Maybe<Vec2> shadow = Maybe.empty();
    private Maybe<DecorationConfig> flash = DecorationConfig.REGISTRY;
    private Maybe<FloatTween> halo = FloatTween.POOL;

    public Sprite(Vec2 center, float depth, FloatTween scale,
                  SpriteKey key, SpriteFont font) {
        super(center, depth, scale);
        sprite = key;
        this.font = font;
    }

    /**
     * Wraps a fixed scale in a new FloatTween.
     */
    public Sprite(Vec2 center, float depth, float scale, SpriteKey key, SpriteFont font) {
        this(center, depth, new FloatTween(scale), key, font);
    }


    public final void setStroke(Color color) { this.stroke = new ColorStop(color, 1f); }

    public final void setFlash(DecorationConfig flash) { this.flash = Maybe.of(flash); }
    public final void setHaloRadius(float radius) { halo = Maybe.of(new FloatTween(radius)); }
    /**
     * Sets the shadow together with the overlay, so whenever shadow is present overlay is too,
     * which setFrom relies on.
     */
    public final void setOverlay(DecorationSpec overlay) {
        this.overlay = Maybe.of(overlay); shadow = Maybe.of(
            RelVector.ofY(position, overlay.getHeight()));
    }
    public final void setHalo(FloatTween halo) { this.halo = Maybe.of(halo); }

    @Override public final void setFrom(float dt) {
        // The overlay height can change between frames, so the shadow's y offset is reset to it on
        // every step.
        super.setFrom(dt); if (shadow.isPresent())
            shadow.value.setPosition(0f, overlay.value.getHeight());
    }

    /**
     * Left bound is position x minus the font's scaled size for this key at the current tween
     * value; getRight adds the same amount, so the bounds are symmetric about position.
     */
    @Override public final float getStart() {
        return position.getX() - font.scaledHeight(tween.current, sprite);
    }

    @Override public final float getRight() {
        return position.getX() + font.scaledHeight(tween.current, sprite);
    }

    /**
     * Only holds a value after setOverlay has been called.
     */
    public final Vec2 getShadowBounds() { return shadow.value; }



    @Override public final void draw(SpriteDrawer b) {
        // The flash is drawn at its own position shifted by its velocity's dx and dy, through that
        // velocity's painter.
        if (flash.isPresent()) {
            DecorationConfig flash = this.flash.value;
            float dx = flash.velocity.getDx();
            float dy = flash.velocity.getDy();
            flash.velocity.drawer.paintRegion(b, dx + flash.position.getX(), dy +
                    flash.position.getY(), flash.size, flash.tween.current, flash.sprite);
        }

        // With an overlay the sprite's y is raised by its height, e.g. y 10 with overlay height 4
        // draws the sprite at 14.
        float overlayY = position.getY();

        if (overlay.isPresent()) {
            DecorationSpec spec = overlay.value;
            overlayY += spec.getHeight();
            b.drawQuadAt(spec.position.getX(), spec.position.getY(),
                    spec.size, spec.tween.current, spec.getHeight(), spec.color);
        }

        // With a halo its current radius is passed as well as the scale; otherwise the plain
        // scaled call is used.
        if (this.halo.isPresent()) b.drawRegionAtScaled(position.getX(), overlayY, depth,
                tween.current, halo.value.current, sprite, stroke.color, stroke.position);
        else b.drawScaledRegion(position.getX(), overlayY, depth,
                tween.current, sprite, stroke.color, stroke.position);

        animations.onEvent(b);
    }

}
