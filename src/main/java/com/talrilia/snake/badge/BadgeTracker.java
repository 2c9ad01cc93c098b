package com.talrilia.snake.badge;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.snake.scene.GameContext;
import java.util.ArrayList;
import java.util.List;

/**
 * Compares the progress before and after an attempt and creates a sticker
 * for each award earned.
 */
public final class BadgeTracker implements Listener
{
    /**
     * State exposed and modified by this class.
     */
    final BadgeState after;

    /**
     * Takes the snapshots of progress that are compared.
     */
    private final BadgeStatsCollector collector;

    /**
     * The depth given to each new sticker.
     */
    private final float minDepth;

    /**
     * The position around which new stickers are laid out.
     */
    private final Vec2 camera;

    /**
     * Fixed at 0.25.
     */
    final float fadeDuration;

    /**
     * Reset whenever progress is captured before an attempt.
     */
    boolean dirty;

    /**
     * Supplies the textures of the stickers.
     */
    private final GameContext game;

    /**
     * Creates a tracker.
     *
     * @param c The position around which stickers are laid out.
     *
     * @param d The collector of progress snapshots.
     *
     * @param s The state holding the stickers.
     *
     * @param c2 The context supplying the textures.
     */
    public BadgeTracker(Vec2 c, BadgeStatsCollector d, BadgeState s, GameContext c2)
    {
        camera = c;

        // Every sticker created by this tracker gets this depth.
        minDepth = -0.9999f;

        collector = d;

        after = s;

        fadeDuration = 0.25f;

        game = c2;

        dirty = false;
    }

    @Override
    public final void onEvent(SpriteDrawer d)
    {
        // Only the first count stickers are drawn. Count is zero right after collectAwards, so
        // none show until it is raised.
        for (int i = 0; i < after.count; ++i)
        {
            after.stickers[i].sticker.draw(d);
        }
    }

    /**
     * Takes a snapshot of progress before an attempt.
     */
    final void captureBefore()
    {
        dirty = false;

        // Must run before collectAwards, which reads collector.before.
        collector.before = collector.createStats();
    }

    /**
     * Takes a snapshot of progress after an attempt and creates a sticker for
     * each improvement over the snapshot taken before it.
     */
    final void collectAwards()
    {
        collector.after = collector.createStats();

        List<BadgeType> l = new ArrayList<BadgeType>();

        // A level already completed before the attempt can earn time and star awards; otherwise
        // only world completion is checked.
        if (collector.before.level.isCompleted())
        {
            if (collector.after.time < collector.before.time)
            {
                l.add(BadgeType.TIME_IMPROVED);

                // Stars are compared only when the time improved, so gaining stars without a
                // faster time earns nothing.
                if (collector.after.level.totalValue() >
                    collector.before.level.totalValue())
                {
                    l.add(BadgeType.STARS_IMPROVED);
                }
            }
        }
        else if (
            !collector.before.completed
            && collector.after.completed)
        {
            l.add(BadgeType.WORLD_COMPLETED);
        }

        // Each unlock award is added at most once, however many worlds, snakes or endless levels
        // were unlocked.
        if (collector.after.worldsUnlocked > collector.before.worldsUnlocked)
        {
            l.add(BadgeType.WORLD_UNLOCKED);
        }

        if (collector.after.snakesUnlocked > collector.before.snakesUnlocked)
        {
            l.add(BadgeType.SNAKE_UNLOCKED);
        }

        if (collector.after.endlessUnlocked > collector.before.endlessUnlocked)
        {
            l.add(BadgeType.ENDLESS_LEVEL_UNLOCKED);
        }

        // The list order sets the order of the stickers along the row.
        BadgeType[] x =
            l.toArray(new BadgeType[l.size()]);

        BadgeState st = after;

        {
            // Replaces any stickers from an earlier collection.
            st.stickers =
                BadgeStickerFactory.createStickers(
                    camera, minDepth, x, game);
        }

        st.pending = Maybe.empty();

        st.count = 0;
    }
}
