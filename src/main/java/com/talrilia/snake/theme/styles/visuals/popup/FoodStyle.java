/*
 * marker nests one colour, which differs from DestinationStyle.pointerColor only in its last byte.
 */
package com.talrilia.snake.theme.styles.visuals.popup;

import com.talrilia.dunder2d.k.color.Color;

/**
 * The marker blade under a food item.
 */
public final class FoodStyle {
	
	public static final class marker {
		public static final Color color = Color.fromRgba(0xffffffb3);
	}
	
}
