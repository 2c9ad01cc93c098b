/*
 * An entity drawn as one sprite at a fixed depth, plus a copy tinted with Palette.shadow and
 * shifted 0.08 down in Y. glide moves it from start to end with a LerpTween while its size follows
 * a scaling of the same length. PointerManager.enqueue calls glide with a PointerState as the
 * listener. That state's onValue(1) then calls largestSide, which moves the entity to its rest
 * position.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.LerpTween;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.units.SizedEntity;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.theme.style.common.Palette;
import com.talrilia.snake.theme.style.game.hud.PowerupStyle;

public final class PointerEffect extends SizedEntity {
    private final float depth;
    private final Vec2 restPosition;
    private final LerpTween lerp;
    private final CallbackScaling scaling;
    private final SpriteKey sprite;

    PointerEffect(Vec2 position, Particle[] particles,
                                FloatTween defaultRadius, Vec2 restPosition, SpriteKey sprite) {
        super(position, particles, defaultRadius);
        this.depth = -0.99969995F;
        this.restPosition = restPosition;
        lerp = new LerpTween();
        scaling = new CallbackScaling();
        this.sprite = sprite;
    }

    /**
     * The start vector is copied into the entity's own position, and that position becomes the
     * lerp's interpolator, so the lerp writes directly into where the entity is drawn. lerp.from
     * keeps a reference to the caller's start vector.
     */
    final void glide(Vec2 start, Vec2 end, ValueListener endListener) {
        LerpTween lerp = this.lerp;
        final float duration = 0.5F;
        final Easing animationEase =
                PowerupStyle.transitionEasing;
        Vec2 from = this.position;
        from.copyFrom(start);
        lerp.interpolator = from;
        lerp.from = start;
        lerp.to = end;
        lerp.start(0, duration, animationEase);
        // Tag 1 is the value PointerState.onValue treats as the move-in having finished.
        this.lerp.setListenerWithTag(endListener, 1);
        setState(this.lerp);
        // The size scaling uses the same 0.5 duration, so the movement and the size change end
        // together.
        scaling.start(size,
                EasingTables.powerupTransitionScale.curve,
                0, duration);
        setMovement(scaling);
    }

    final void largestSide() {
        position.copyFrom(restPosition);
    }

    public final void drawFront(SpriteDrawer drawer) {
        // The tinted copy sits 0.08 below the entity's position.
        drawer.drawTintedRegion(position.getX(),
                -0.08F + position.getY(), depth,
                size.current, sprite,
                Palette.shadow);
    }

    public final void drawBack(SpriteDrawer drawer) {
        drawer.drawRegion(position.getX(),
                position.getY(),
                depth, size.current,
                sprite);
    }
}
