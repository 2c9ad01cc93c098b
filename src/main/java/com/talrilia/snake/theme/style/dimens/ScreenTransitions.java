/*
 * MENU nests one Easing, sineIn, so a leaving sheet starts slowly; swap the reference to change
 * it.
 */
package com.talrilia.snake.theme.style.dimens;

import com.talrilia.dunder2d.interpolation.Easing;

/**
 * Easing of a menu sheet leaving for another menu screen.
 */
public final class ScreenTransitions {
	
	public static final class MENU {
		public static final Easing easing = Easing.sineIn;
	}
	
}
