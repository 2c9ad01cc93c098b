/*
 * Builds a new node-indicator bundle on each create() call, with the font as the only constructor
 * input reused across calls. A centered label with empty text and zero size comes first, and the
 * other parts are built from it: a sprite in the label's place, a spare path mover, a fill task
 * and a color animator. The result is returned as an Object through the Factory interface, so
 * callers cast it to SpriteBundle.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Factory;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.k.color.Blendable;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorAnimator;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Textures;
import com.talrilia.snake.settings.visual.styles.values.Timing;

/**
 * Creates the sprite bundle of a node indicator.
 */
public final class ChainFactories implements Factory {
    final SpriteFont font;

    public ChainFactories(SpriteFont font) {
        this.font = font;
    }

    @Override
    public final Object create() {
        final Vec2 emptyVector = AbsVector.zero();
        final Alignment stringAlignment = Alignment.CENTER;
        // Starts at 0, so a new label has zero size until the fill task scales it; this same tween
        // object is later handed to the ScalingTask.
        final FloatTween size = new FloatTween(0.0F);
        final Color color = Textures.textColor.copy();
        // The label starts with empty text, and its position, size and depth also place the
        // sprite below.
        final StringLabel body = StringLabel.create(font, emptyVector, stringAlignment, size, color, "");

        final Sprite sprite = new Sprite(body.getPosition(), body.getDepth(),
                body.tween, SpriteId.shape_infinity, font);
        // The tint, the color animator's sequence and the label all use body.color, the label's
        // own color.
        sprite.setStroke(body.color);

        final PathTween tween = new PathTween();

        final Color look = body.color;
        // The color animator runs over the shared normal duration with the standard ease curve.
        final Tween timer = Tween.of(Timing.normal.duration, Easing.ease);
        // The sequence is built from the label's own color object, so the animator works on the
        // color the label and sprite share.
        final Blendable renderer = SequenceFactory.createSequence(look);
        final ColorAnimator shape = new ColorAnimator(renderer, timer);

        // Wraps the size tween from above, so driving the fill changes the label's size, and
        // through it the sprite's.
        final ScalingTask fill = new ScalingTask(size, new CallbackScaling());

        // Argument order must match the SpriteBundle constructor: body, sprite, mover, fill, color
        // animator.
        return new SpriteBundle(body, sprite, tween, fill, shape);
    }

}
