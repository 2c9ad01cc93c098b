/*
 * Lists the awards a player can earn. Each award has two packed colors for a TwoColorSource, an
 * icon sprite, a highlight sprite and a sound event. The sticker factory draws the icon and the
 * highlight on either side of the sticker.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.media.audio.SoundEffect;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.resources.SpriteId;

/**
 * The ways that one can earn a reward, enumerated.
 */
enum BadgeType
{
    /**
     * The three unlock awards use the badge_unlocked sound, and every other award uses
     * badge_default.
     */
    WORLD_COMPLETED(
        533554687, 1222936319,
        SpriteId.badge_world,
        SpriteId.badge_completed,
        SoundEvent.badge_default),

    /**
     * TIME_IMPROVED and STARS_IMPROVED share the badge_improved highlight and differ only in icon
     * and colors.
     */
    TIME_IMPROVED(
        -5307393, -70758401,
        SpriteId.badge_time,
        SpriteId.badge_improved,
        SoundEvent.badge_default),

    STARS_IMPROVED(-316003585, -11645185,
        SpriteId.badge_star,
        SpriteId.badge_improved,
        SoundEvent.badge_default),

    SNAKE_UNLOCKED(
        -148350465, -10582785,
        SpriteId.badge_snake,
        SpriteId.badge_unlocked, SoundEvent.badge_unlocked),

    WORLD_UNLOCKED(
        816902911, 1623851007,
        SpriteId.badge_world,
        SpriteId.badge_unlocked,
        SoundEvent.badge_unlocked),

    ENDLESS_LEVEL_UNLOCKED(
        323115263, 710637055,
        SpriteId.badge_endless,
        SpriteId.badge_unlocked,
        SoundEvent.badge_unlocked);

    public final TwoColorSource colors;

    public final SpriteKey icon;

    public final SpriteKey highlight;

    public final SoundEffect sprite;

    BadgeType (int sc, int ec, SpriteKey k, SpriteKey h, SoundEffect s)
    {
        // The sticker factory uses colors.second for the sticker and ribbon strokes and
        // colors.first for the overlay.
        colors = new TwoColorSource(sc, ec); icon = k; highlight = h;
        sprite = s;
    }
}
