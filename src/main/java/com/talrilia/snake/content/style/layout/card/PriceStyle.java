/*
 * Sits 0.18 right of the card centre; the amount's text is 0.04 * 1.25 = 0.05 in size.
 */
package com.talrilia.snake.content.style.layout.card;

/**
 * The price on the right half of a game-over card: currency above, the larger amount below.
 */
public final class PriceStyle {
	
	public static final float offsetX = 0.18f;
	public static final float textSize = 0.04f;
	public static final float lineSpacing = 0.045f;
	public static final float amountScale = 1.25f;
	
}
