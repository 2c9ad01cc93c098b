/*
 * Two frame indices, 0 then 1, so one chewing cycle has two steps.
 */
package com.talrilia.snake.style.timing;

/**
 * Frames of the snake head's chewing animation.
 */
public final class Timing {
	
	public static final int[] DEFAULT = {0, 1};
	
}
