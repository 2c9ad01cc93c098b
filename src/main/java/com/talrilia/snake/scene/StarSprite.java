/*
 * Pairs a star shape with its counter label under one eased pulse timer. update advances the timer
 * and gives the same progress to both, so the star and its number pulse in step.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.k.ease.EasedTimer;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class StarSprite {

    private final CounterLabel sprite;
    public final Decoration shape;
    public final EasedTimer animation;

    StarSprite(CounterLabel sprite, Decoration shape, EasedTimer animation) {
        this.sprite = sprite;
        this.shape = shape;
        this.animation = animation;
    }

    /**
     * Only sets the number the counter shows; the animation is untouched.
     */
    final void setFrame(int frame) {
        sprite.value = frame;
    }

    public final void update(float tpf) {
        animation.advance(tpf);
        shape.setValue(animation.progress());
        sprite.setValue(animation.progress());
    }

    public final void reset() {
        // Rewinding elapsed to zero replays the pulse from its start on later updates.
        animation.elapsed = 0;
    }

    public final void applyTransform(SpriteDrawer pencil) {
        sprite.draw(pencil);
        shape.draw(pencil);
    }
}
