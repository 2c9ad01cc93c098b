/*
 * Reads the first SnakeList entry's title at class load, so SnakeList.snakes must not be empty,
 * and reordering it changes this name.
 */
package com.talrilia.snake.theme.style.common.snake;

import com.talrilia.snake.theme.SnakeList;

/**
 * The free snake's name.
 */
public final class SnakeDefaults {
	
	public static final String id = SnakeList.snakes[0].title;
	
}
