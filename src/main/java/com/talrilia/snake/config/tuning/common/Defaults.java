/*
 * Fallback preferences, computed once when the class loads.
 */
package com.talrilia.snake.config.tuning.common;

import com.talrilia.snake.game.levels.Difficulty;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.theme.SnakeList;

/**
 * What the saved preferences fall back to: the free snake, and the first level of the first
 * world.
 */
public final class Defaults {
	
	/**
	 * An empty snake list makes index 0 fail, and the class then fails to load.
	 */
	public static final String snake = SnakeList.snakes[0].title;
	public static final LevelId fallbackLevel = new LevelId(new WorldId(Difficulty.normal, 1), 1);
	/**
	 * Declared after fallbackLevel because static fields initialise in order; an earlier position
	 * would read null.
	 */
	public static final String latestLevel = fallbackLevel.toString();
	
}
