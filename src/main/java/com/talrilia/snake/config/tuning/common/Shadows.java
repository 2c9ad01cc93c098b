/*
 * The shadow colour for the shop's name label. It has the same value as the menu frame's tint but
 * is a separate object.
 */
package com.talrilia.snake.config.tuning.common;

import com.talrilia.dunder2d.k.color.Color;

/**
 * The drop shadow of the snake shop's name label.
 */
public final class Shadows {
	
	public static final Color color = Color.fromRgba(0x00000066);
	
}
