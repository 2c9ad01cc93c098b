package com.talrilia.snake.badge;

import com.talrilia.snake.scene.CompletionState;

/**
 * A small value holder for the stats that are compared before and after an
 * attempt on a level.
 */
final class BadgeStats
{
    final boolean completed;

    /**
     * Best time; a smaller value counts as an improvement.
     */
    final int time;

    final CompletionState level;

    final int snakesUnlocked;

    final int worldsUnlocked;

    final int endlessUnlocked;

    /**
     * Parameters are completion state, best time, world completed, then snakes, worlds and endless
     * levels unlocked.
     */
    BadgeStats(CompletionState c, int st, boolean co, int nu, int wu, int eu)
    {
        completed = co;
        time = st;
        level = c;
        snakesUnlocked = nu;
        worldsUnlocked = wu;
        endlessUnlocked = eu;
    }
}
