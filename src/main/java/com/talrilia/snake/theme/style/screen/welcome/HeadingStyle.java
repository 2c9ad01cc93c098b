/*
 * baseY plus dropDistance is 0, so a full press sets the letter level with its shadow.
 */
package com.talrilia.snake.theme.style.screen.welcome;

/**
 * A heading letter's lift above its shadow, and how far a jump presses it down.
 */
public final class HeadingStyle {
	
	public static final float dropDistance = -0.015f;
	public static final float baseY = 0.015f;
	
}
