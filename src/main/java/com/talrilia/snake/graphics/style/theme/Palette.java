/*
 * Fixed colours built once from 32-bit hex constants and shared as static fields; button pairs two
 * of them in a TwoColorSource.
 */
package com.talrilia.snake.graphics.style.theme;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;

/**
 * The audio button's colours (side, face) and the glow behind a super magnet.
 */
public final class Palette {
	
	public static final TwoColorSource button = new TwoColorSource(0x2a6fa8ff, 0x4aa3dfff);
	public static final Color superPowerUp = Color.fromRgba(0xffd23fff);
	
}
