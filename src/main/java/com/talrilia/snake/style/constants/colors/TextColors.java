/*
 * A single Color built once, when the class initialises, and shared by every reader.
 */
package com.talrilia.snake.style.constants.colors;

import com.talrilia.dunder2d.k.color.Color;

/**
 * Text on the credits sheet.
 */
public final class TextColors {
	
	public static final Color primary = Color.fromRgba(0xffffffff);
	
}
