/*
 * One colour constant, separate from Textures, so captions retint alone.
 */
package com.talrilia.snake.theme.style.common;

import com.talrilia.dunder2d.k.color.Color;

/**
 * The captions under the welcome screen's cards.
 */
public final class TextStyle {
	
	public static final Color color = Color.fromRgba(0xffffffff);
	
}
