/*
 * One static colour constant; retint the star counts by changing it.
 */
package com.talrilia.snake.theme.style.colors;

import com.talrilia.dunder2d.k.color.Color;

/**
 * The star counts on a world's panel.
 */
public final class TextColors {
	
	public static final Color WORLD_LABEL = Color.fromRgba(0xffffffff);
	
}
