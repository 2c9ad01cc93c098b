/*
 * Five stars 0.16 apart span 4 * 0.16 = 0.64 between the outer centres, and the row sits 0.05
 * below the dialog's centre.
 */
package com.talrilia.snake.content.style.layout;

/**
 * The row of five stars in the rate dialog, below the dialog's centre.
 */
public final class StarStyle {
	
	public static final float spacing = 0.16f;
	public static final float rowOffset = -0.05f;
	public static final float starSize = 0.065f;
	
}
