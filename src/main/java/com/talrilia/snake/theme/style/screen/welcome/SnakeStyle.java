/*
 * size copies the MainMenu.titleMetrics.snakeOffset reference once at class load, so a later
 * reassignment of that field is not seen here.
 */
package com.talrilia.snake.theme.style.screen.welcome;

import com.talrilia.snake.config.style.screens.MainMenu;
import com.talrilia.snake.scene.BoundsData;

/**
 * The welcome screen's snake keeps the shape it is first built with.
 */
public final class SnakeStyle {
	
	public static final BoundsData size = MainMenu.titleMetrics.snakeOffset;
	
}
