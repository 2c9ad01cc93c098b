/*
 * ShowEffect is Interpolation.sineOutFrom; changing the slide curve means swapping that reference.
 */
package com.talrilia.snake.theme.style.base;

import com.talrilia.dunder2d.scaling.scale.Interpolation;

/**
 * How the snake shop's item panel slides in.
 */
public final class Effects {
	
	public static final Interpolation ShowEffect = Interpolation.sineOutFrom;
	
}
