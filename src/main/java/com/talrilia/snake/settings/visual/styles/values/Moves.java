/*
 * Entering decelerates (sineOut) and leaving accelerates (sineIn), both taken from the library's
 * shared Easing constants.
 */
package com.talrilia.snake.settings.visual.styles.values;

import com.talrilia.dunder2d.interpolation.Easing;

/**
 * Easing of a chain node moving in and out.
 */
public final class Moves {
	
	public static final Easing enter = Easing.sineOut;
	public static final Easing exit = Easing.sineIn;
	
}
