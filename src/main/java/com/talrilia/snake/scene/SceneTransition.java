/*
 * Named screen changes between the menu, snake selection, game and pause; SceneController maps
 * each constant to a target state by identity comparison.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.transition.TransitionHandle;

public enum SceneTransition implements TransitionHandle {
	MENU_TO_SNAKE,
	SNAKE_TO_MENU_BACK,
	SNAKE_TO_MENU_SELECT,
	SNAKE_TO_GAME_BACK,
	SNAKE_TO_GAME_SELECT,
	GAME_TO_SNAKE,
	GAME_TO_MENU_WORLD_COMPLETED,
	GAME_TO_MENU,
	GAME_TO_ENDLESS_MODE,
	GAME_RETRY_LEVEL_DESIGN,
	GAME_LEVEL_PREV,
	GAME_LEVEL_NEXT,
	PAUSE_TO_SNAKE,
	SNAKE_TO_PAUSE_BACK,
	SNAKE_TO_PAUSE_SELECT
}
