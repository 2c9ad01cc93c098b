/*
 * endColor holds the same value as the second colour of Textures.buyButton; startColor matches the
 * power-up magnet colour.
 */
package com.talrilia.snake.theme.styles.visuals;

import com.talrilia.dunder2d.k.color.Color;

/**
 * The two colours the border of a "new" badge cycles between.
 */
public final class Palette {
	
	public static final Color startColor = Color.fromRgba(0xf26b5bff);
	public static final Color endColor = Color.fromRgba(0xf7c948ff);
	
}
