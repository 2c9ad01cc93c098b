/*
 * Builds one animated orb sprite per create() call and returns it wrapped in a BallHolder. The
 * sprite's stroke takes a copied tint that a color animator drives. Its halo takes a float that a
 * linear tween animates. A scaling task following a damped-wiggle curve drives its size. All three
 * run together as one parallel tween, stored as the sprite's color source.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.tween.LinearTween;
import com.talrilia.dunder2d.tween.TweenFloat;
import com.talrilia.dunder2d.tween.TweenParallel;
import com.talrilia.dunder2d.tween.TweenSequence;
import com.talrilia.dunder2d.k.color.Blendable;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorAnimator;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Factory;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Styles;

public final class EntityFactories implements Factory {

    final SpriteFont font;

    public EntityFactories(SpriteFont font) {
        this.font = font;
    }

    @Override
    public final Object create() {
        SpriteFont sprites = font;
        Sprite sprite = new Sprite(AbsVector.zero(), -0.99959993f,
                Styles.Visuals.PopupStyle.orb.glow.haloRadius,
                SpriteId.powerup_luck,
                sprites);
        // The color animator drives this tint through the sprite's stroke. It is taken via copy()
        // rather than from the style directly.
        Color tint = Styles.Visuals.PopupStyle.orb.glow.tint.copy();
        // Starts at zero. The linear tween below animates this value over the style's fade time,
        // and the sprite reads it as its halo.
        FloatTween flash = new FloatTween(0);
        sprite.setStroke(tint);
        sprite.setHalo(flash);
        LinearTween fade = new LinearTween(flash,
                Styles.Visuals.PopupStyle.orb.glow.fadeTime);
        Tween colorTween = Tween.of(Styles.Visuals.PopupStyle.orb.glow.duration, Easing.ease);
        Blendable sequence = SequenceFactory.createSequence(tint);
        ColorAnimator animator = new ColorAnimator(sequence, colorTween);
        TweenSequence colorSequence = new TweenSequence(animator);
        // The scale starts at one and follows the damped wiggle curve from time zero, over the
        // same duration as the color tween.
        ScalingTask scaling = new ScalingTask(
                new FloatTween(1),
                new CallbackScaling());
        scaling.start(EasingTables.wiggleDamped.curve, 0,
                Styles.Visuals.PopupStyle.orb.glow.duration);
        TweenFloat wiggle = new TweenFloat(sprite, scaling, false);
        // Wiggle, halo fade and color sequence are combined in parallel, so they advance together
        // rather than one after another.
        TweenParallel combined = new TweenParallel(wiggle, fade, colorSequence);
        sprite.colorSource = combined;
        // Callers receive the holder, which adds its own fresh path tween, not the bare sprite.
        BallHolder holder = new BallHolder(sprite);
        return holder;
    }
}
