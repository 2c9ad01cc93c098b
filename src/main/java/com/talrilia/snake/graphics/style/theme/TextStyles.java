/*
 * Two static colour constants, built once from hex values and shared by whatever draws the
 * counters.
 */
package com.talrilia.snake.graphics.style.theme;

import com.talrilia.dunder2d.k.color.Color;

/**
 * The star counters' text and its drop shadow.
 */
public final class TextStyles {
	
	public static final Color counter = Color.fromRgba(0xffffffff);
	public static final Color counterShadow = Color.fromRgba(0x00000066);
	
}
