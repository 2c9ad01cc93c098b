/*
 * One colour for all text in the snake shop.
 */
package com.talrilia.snake.config.tuning.common;

import com.talrilia.dunder2d.k.color.Color;

/**
 * Text of the snake shop.
 */
public final class TextColors {
	
	public static final Color primary = Color.fromRgba(0xffffffff);
	
}
