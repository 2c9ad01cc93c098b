/*
 * size is one side length, so the area is size by size.
 */
package com.talrilia.snake.theme.style.common;

/**
 * Side of the square touch area of the welcome screen's round buttons.
 */
public final class TileStyle {
	
	public static final float size = 0.28f;
	
}
