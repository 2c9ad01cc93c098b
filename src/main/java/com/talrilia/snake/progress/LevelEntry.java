/*
 * Pairs a fixed level id with a mutable star count; toString joins the id and the stars with a
 * dash.
 */
package com.talrilia.snake.progress;

import com.talrilia.snake.game.levels.LevelId;

/**
 * Completion-state info for a game level.
 */
public final class LevelEntry {

    public final LevelId level;
    public int stars;

    public LevelEntry(LevelId level, int stars) {
        this.level = level;
        this.stars = stars;
    }

    @Override
    public final String toString() {
        return level.toString() + " - " + stars;
    }
}
