/*
 * As half extents, width 0.36 and height 0.3 give a full card of 0.72 by 0.6, with border and
 * cornerRadius in the same units.
 */
package com.talrilia.snake.theme.style.screen.welcome;

/**
 * The play and endless cards of the welcome screen (half extents), with their captions below.
 */
public final class CardStyle {
	
	public static final float border = 0.025f;
	public static final float width = 0.36f;
	public static final float height = 0.3f;
	public static final float cornerRadius = 0.06f;
	public static final float buttonOffsetY = -0.4f;
	public static final float textSize = 0.06f;
	
}
