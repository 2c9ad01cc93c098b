package com.talrilia.snake.badge;

import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.motion.PathTween;

/**
 * An association between an award and the sticker used to visualize it.
 */
final class BadgeSticker
{
    /**
     * The kind of award shown.
     *
     * @see BadgeType
     */
    final BadgeType type;

    /**
     * The sticker sprite.
     */
    final Sprite sticker;

    /**
     * A tween created along with the sticker.
     */
    final PathTween animation;

    /**
     * Associates the given award with its sticker and creates a new
     * {@link #animation}.
     */
    BadgeSticker(BadgeType t, Sprite st)
    {
        type = t;

        sticker = st;

        // Each sticker gets its own tween instance; none is shared between stickers.
        animation = new PathTween();
    }
}
