/*
 * Where the level map's title sits, and how large its text is.
 */
package com.talrilia.snake.config.style.screens;

/**
 * The title of the level map, near the top of its sheet.
 */
public final class LevelMap {
	
	public static final float titleOffset = 1.25f;
	public static final float titleSize = 0.065f;
	
}
