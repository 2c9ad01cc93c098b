/*
 * At 3 radians per second the ring makes one full turn in 2π / 3 ≈ 2.09 seconds.
 */
package com.talrilia.snake.style.constants.dimens;

/**
 * Turn of the spinner ring, in radians per second.
 */
public final class Layout {
	
	public static final float spin = 3f;
	
}
