/*
 * Holds one shared static float constant, with no behaviour.
 */
package com.talrilia.snake.graphics.style.theme;

/**
 * How fast, in alpha per second, the super magnet glow fades in.
 */
public final class PowerUpStyle {
	
	public static final float pulseSpeed = 2f;
	
}
