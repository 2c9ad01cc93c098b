/*
 * The border-and-face pair for the shop's back button, a separate object from the menus' button
 * colours.
 */
package com.talrilia.snake.config.tuning.common;

import com.talrilia.dunder2d.k.color.TwoColorSource;

/**
 * The snake shop's back button (border, face).
 */
public final class ButtonColors {
	
	public static final TwoColorSource tint = new TwoColorSource(0xc9771eff, 0xf7a541ff);
	
}
