/*
 * One TwoColorSource shared by every close button; Styles.Common.Colors.menu holds the same two
 * values as a separate object.
 */
package com.talrilia.snake.style.constants.colors;

import com.talrilia.dunder2d.k.color.TwoColorSource;

/**
 * The close button of a menu sheet (side, face).
 */
public final class ButtonColors {
	
	public static final TwoColorSource fill = new TwoColorSource(0xb8403aff, 0xf26b5bff);
	
}
