package com.talrilia.snake.destination;

import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.k.color.ColorAnimator;
import com.talrilia.dunder2d.text.layout.StringLabel;

/**
 * Groups the parts of one node indicator as built by ChainFactories. All fields are set once in
 * the constructor. The fill task wraps the same size tween as the body label.
 */
public class SpriteBundle {

    /**
     * Text label.
     */
    public final StringLabel body;

    /**
     * Sprite component.
     */
    public final Decoration sprite;

    /**
     * Mover.
     */
    public final PathTween tween;

    /**
     * A dynamic value indicating fill of this node.
     */
    public final ScalingTask fill;

    /**
     * Sprite color animator.
     */
    public final ColorAnimator shape;

    SpriteBundle(StringLabel body,
                 Decoration sprite,
                 PathTween tween,
                 ScalingTask fill,
                 ColorAnimator shape) {
        this.body = body;
        this.sprite = sprite;
        this.tween = tween;
        this.fill = fill;
        this.shape = shape;
    }

}
