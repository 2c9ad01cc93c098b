/*
 * One colour constant, kept apart from Textures so power-up shadows retint alone.
 */
package com.talrilia.snake.theme.style.common;

import com.talrilia.dunder2d.k.color.Color;

/**
 * Tint of the shadow under a gliding power-up.
 */
public final class Palette {
	
	public static final Color shadow = Color.fromRgba(0x0000004d);
	
}
