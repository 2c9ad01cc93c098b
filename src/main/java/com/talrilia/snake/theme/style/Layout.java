/*
 * Groups shop layout numbers in nested static classes, read as paths such as
 * Layout.Dimens.card.size.
 */
package com.talrilia.snake.theme.style;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.snake.config.tuning.screens.SnakeScreen;

/**
 * The snake shop: the pill-shaped buy or select button below the snakes (half width size, half
 * height and corner radius cornerRadius), and the spacing of the snakes along the strip.
 */
public final class Layout {
	
	public static final class Dimens {
		public static final class card {
			/**
			 * Only the y of origin is non-zero, so the button is shifted vertically only.
			 */
			public static final Vec2 origin = AbsVector.of(0f, -0.95f);
			public static final float borderWidth = 0.025f;
			public static final float size = 0.34f;
			public static final float cornerRadius = 0.11f;
		}
		public static final class strip {
			/**
			 * Reads SnakeScreen.Strip.spacing, so strip spacing is tuned there, not here.
			 */
			public static final float itemSpacing = SnakeScreen.Strip.spacing;
		}
	}
	
}
