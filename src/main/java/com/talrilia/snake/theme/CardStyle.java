/*
 * Half extents of 0.42 by 0.16 give a full card 0.84 wide and 0.32 tall.
 */
package com.talrilia.snake.theme;

/**
 * A game-over card, as half extents.
 */
public final class CardStyle {
	
	public static final float width = 0.42f;
	public static final float height = 0.16f;
	public static final float cornerRadius = 0.05f;
	
}
