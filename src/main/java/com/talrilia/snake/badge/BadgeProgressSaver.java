package com.talrilia.snake.badge;

import com.talrilia.snake.config.GameConfig;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.scene.GameContext;

/**
 * Submits the player's progress as scores.
 */
final class BadgeProgressSaver
{
    /**
     * Submits the player's two overall totals and, if every level of the
     * level's world is completed, the world's summed best times times ten.
     *
     * @param l The level whose world is scored.
     *
     * @param s The context holding the player's profile.
     */
    static void saveProgress(Level l, GameContext s)
    {
        {
            String g = GameConfig.general.leaderboards.completed.id;

            String h = GameConfig.general.leaderboards.total.id;

            int e = s.profile.stats.totalHeight;

            int f = s.profile.stats.totalWidth;

            // Both totals are submitted even when the world score below is not.
            s.uiViewport.submitScore(g, e);

            s.uiViewport.submitScore(h, f);
        }

        long sum = 0l;

        World w = l.getPalette();

        for (int i = 0; i < w.levels.length; ++i)
        {
            LevelId levelId = w.levels[i].id;

            // The world score is only submitted once every level is completed
            if (!s.profile.isWorldLevel(levelId))
            {
                // Any incomplete level ends the method here, so no partial world sum is ever
                // submitted. A world with no levels submits 0.
                return;
            }

            // Each best time is scaled by ten; best times of 12 and 30 give a sum of 420.
            sum += (s.profile.getStars(levelId) * 10);
        }

        String h = w.mode.text;

        s.uiViewport.submitScore(h, sum);
    }
}
