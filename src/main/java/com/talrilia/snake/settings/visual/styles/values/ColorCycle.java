/*
 * Two shared colour constants; forward and backward differ only in the last byte, which fromRgba
 * reads as alpha: ff against 00.
 */
package com.talrilia.snake.settings.visual.styles.values;

import com.talrilia.dunder2d.k.color.Color;

/**
 * The colours a colour sequence cycles toward: forward from its full colours, backward from its
 * half-transparent ones.
 */
public final class ColorCycle {
	
	public static final class pair {
		public static final Color forward = Color.fromRgba(0xffffffff);
		public static final Color backward = Color.fromRgba(0xffffff00);
	}
	
}
