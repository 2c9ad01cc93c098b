/*
 * Snake appearance settings (luck, speed, head sparkle, body burst, leash effects) plus transient
 * stats and theme attached after loading. getSize chooses a size for each segment id from the head
 * or the body size sequence. createCollider turns that size into a Span. getName and localize read
 * the theme, and getStats refuses to run until stats is set.
 */
package com.talrilia.snake.model.skin;

import com.talrilia.dunder2d.auth.VerificationInfo;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.snake.render.Span;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.theme.WorldInfo;

public class SnakeVisual extends VerificationInfo {

    public float luck, speed;
    public Sparkle head;
    public Burst parts;
    public Effects leash;

    // ------

    public transient Stats stats;
    /**
     * Transient like stats; getName and localize dereference it, so it must be assigned before
     * they are called.
     */
    public transient WorldInfo theme;

    // ------

    public final String getName() {
        return theme.title;
    }

    public final String localize(final GameContext context) {
        // The localized text is looked up by the theme's worldIndex rather than by its title.
        return context.getString(theme.worldIndex);
    }

    public final Stats getStats() {
        if(stats == null) {
            throw new IllegalStateException("Not set");
        }

        return stats;
    }

    // ------

    // the head uses its own size when set, the other parts pick from the size sequence
    public final float getSize(final int id, final float scale) {
        final float size;

        // For example, id 0 with head.size 2 and scale 1.5 gives 3. With head.size 0, id 0 falls
        // through to the sequence like any other id.
        if(id == 0 && head.size > 0) {
            size = head.size * scale;
        } else {
            final SizeSequence sizes = parts.sizes;
            // The index comes from the sequence's MotionMode given the list length and the segment
            // id.
            final int index = sizes.algorithm.next(sizes.list.length, id);

            size = sizes.list[index] * scale;
        }

        return size;
    }

    public final Span createCollider(final int id, final float scale) {
        // The radius tween is computed from the scale, not from the chosen size. For scale 2 it
        // starts at 0.8 and the third argument is 0.2.
        return new Span(new FloatTween(getSize(id, scale)),
                new FloatTween(getRadiusFor(scale)),
                0.1f * scale
        );
    }

    // ------

    public static float getRadiusFor(final float size) {
        // For example, 5 gives 2.
        return size * 0.4f;
    }
}
