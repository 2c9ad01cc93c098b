/*
 * Pairs a fixed snake id with a mutable level number; toString joins the id and the level with a
 * dash.
 */
package com.talrilia.snake.progress;

import com.talrilia.snake.game.levels.LevelId;

/**
 * Level value stored for the given snake
 */
public final class SnakeEntry {

    public final LevelId snake;
    public int level;

    public SnakeEntry(LevelId snake, int level) {
        this.snake = snake;
        this.level = level;
    }

    @Override
    public final String toString() {
        return snake.toString() + " - " + level;
    }
}
