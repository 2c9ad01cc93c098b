/*
 * One float, the size shared by the menus' round buttons.
 */
package com.talrilia.snake.config.style.common;

/**
 * Size of the menus' round buttons.
 */
public final class Sizes {
	
	public static final float buttonSize = 0.12f;
	
}
