/*
 * Holds one colour constant, shared by all text on the licences sheet.
 */
package com.talrilia.snake.config.menu.content;

import com.talrilia.dunder2d.k.color.Color;

/**
 * Text of the licences sheet.
 */
public final class Palette {
	
	public static final Color textColor = Color.fromRgba(0xffffffff);
	
}
