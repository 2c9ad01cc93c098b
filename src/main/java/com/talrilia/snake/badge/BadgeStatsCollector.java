package com.talrilia.snake.badge;

import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.levels.ChainLevel;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.scene.GameContext;

/**
 * Takes snapshots of the player's progress so that the progress before and
 * after an attempt on a level can be compared.
 */
public final class BadgeStatsCollector
{
    /**
     * The level to generate stats for.
     */
    private final Level level;

    /**
     * The context holding the player's profile.
     */
    private final GameContext game;

    /**
     * Creates a collector with no snapshots taken yet.
     *
     * @param level The level being played.
     *
     * @param game The context holding the player's profile.
     */
    public BadgeStatsCollector(Level level, GameContext game)
    {
        this.level = level;
        this.game = game;
    }

    /**
     * Snapshot of progress before an attempt is made on the given {@link #level}.
     */
    BadgeStats before;

    /**
     * Snapshot of progress after an attempt on the given {@link #level}.
     */
    BadgeStats after;

    /**
     * Captures the level's completion and time, whether its world is fully
     * completed, and the number of unlocked snakes, worlds and endless levels.
     */
    final BadgeStats createStats()
    {
        // level.session must be a world Level; any other type throws ClassCastException here.
        CompletionState c = game.profile.getLevelState((com.talrilia.snake.game.data.world.Level) level.session);

        int t = game.profile.getStars(level.getState());

        World w = level.getPalette();

        // True when every level of the world is completed; a world with no levels counts as
        // completed.
        boolean comp = game.profile.countUnlockedLevels(w) == w.levels.length;

        int nu = game.profile.countUnlockedSnakes();

        int wu = 0;

        ProgressManager sp = game.profile;

        World[] arr = sp.levels.worlds;

        // Counts the unlocked worlds in sp.levels.all; only growth between the before and after
        // counts earns an award.
        for (int i = 0; i < arr.length; i++)
        {
            if (sp.isWorldUnlocked(arr[i])) wu++;
        }

        int eu = 0;

        {
            ProgressManager s = game.profile;

            // Only ENDLESS chains are counted, one for each unlocked chain.
            ChainLevel[] as =
                s.worlds.levelsFor(GameMode.ENDLESS);

            for (ChainLevel chain : as)
                eu += s.isUnlocked(chain) ? 1 : 0;
        }

        // Arguments follow the BadgeStats constructor order, not the order of its fields.
        return new BadgeStats(c, t, comp, nu, wu, eu);
    }
}
