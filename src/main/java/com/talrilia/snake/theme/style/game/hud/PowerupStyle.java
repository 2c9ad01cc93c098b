/*
 * One Easing reference, sineInOut, so a glide starts and ends slowly.
 */
package com.talrilia.snake.theme.style.game.hud;

import com.talrilia.dunder2d.interpolation.Easing;

/**
 * Easing of a power-up gliding to its slot.
 */
public final class PowerupStyle {
	
	public static final Easing transitionEasing = Easing.sineInOut;
	
}
