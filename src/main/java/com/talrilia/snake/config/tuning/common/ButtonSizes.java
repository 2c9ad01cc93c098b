/*
 * Holds 0.12, the same value as Sizes.buttonSize, as its own constant.
 */
package com.talrilia.snake.config.tuning.common;

/**
 * Size of the snake shop's back button.
 */
public final class ButtonSizes {
	
	public static final float standard = 0.12f;
	
}
