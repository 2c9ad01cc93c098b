package com.talrilia.snake.progress;

import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.game.data.world.World;

/**
 * Holds a snake and tells whether it belongs to a given world.
 */
public final class SnakeOwnership {

    public LevelId snake;

    public SnakeOwnership(LevelId desiredSnake) {
        snake = desiredSnake;
    }

    public final boolean matches(World world) {
        // Throws ClassCastException when the snake's world is not a WorldId.
        return ((WorldId) snake.world).equals(world.mode.model);
    }

}
