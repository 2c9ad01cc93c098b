/*
 * Nests a Textures holder inside Assets, so buttonFrame is reached as Assets.Textures, apart from
 * the theme package's Textures.
 */
package com.talrilia.snake.theme.style;

import com.talrilia.dunder2d.k.color.Color;

/**
 * Text on the info dialog's buttons.
 */
public final class Assets {
	
	public static final class Textures {
		public static final Color buttonFrame = Color.fromRgba(0xffffffff);
	}
	
}
