/*
 * Nests one colour under Dimens.colors; callers read it as Sizes.Dimens.colors.highlight.
 */
package com.talrilia.snake.theme.styles;

import com.talrilia.dunder2d.k.color.Color;

/**
 * Tint of a highlighted part of the menu snake.
 */
public final class Sizes {
	
	public static final class Dimens {
		public static final class colors {
			public static final Color highlight = Color.fromRgba(0xffffffff);
		}
	}
	
}
