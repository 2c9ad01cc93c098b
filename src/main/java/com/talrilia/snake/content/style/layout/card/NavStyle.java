/*
 * Negative, so the icon sits 0.2 left of the card centre.
 */
package com.talrilia.snake.content.style.layout.card;

/**
 * The power-up icon sits on the left half of a game-over card.
 */
public final class NavStyle {
	
	public static final float offsetX = -0.2f;
	
}
