package com.talrilia.snake.badge;

import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.timing.SimpleAccumulator;
import com.talrilia.dunder2d.util.Maybe;

/**
 * State of the award stickers, shared with BadgeTracker.
 */
public final class BadgeState
{
    /**
     * The SoundManager given on creation.
     */
    final SoundManager sound;

    /**
     * The award stickers, of which the first {@link #count} are drawn.
     *
     * Replaced each time the awards are collected.
     */
    BadgeSticker[] stickers;

    /**
     * Number of stickers, from the start of {@link #stickers}, that are drawn.
     */
    int count;

    /**
     * Reset to empty each time the awards are collected.
     */
    Maybe<SimpleAccumulator> pending;

    /**
     * Creates a state with no stickers.
     *
     * @param dc The sound manager.
     */
    public BadgeState(SoundManager dc)
    {
        // Stickers stay null and count stays zero until BadgeTracker.collectAwards fills them.
        // Count must stay within stickers.length, because the first count stickers are drawn.
        sound = dc;
    }
}
