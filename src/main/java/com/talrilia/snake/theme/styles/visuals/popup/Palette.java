/*
 * Any power-up other than magnet and pause-time uses neutral; magnet shares its value with the new
 * badge's startColor, yet retinting one leaves the other unchanged.
 */
package com.talrilia.snake.theme.styles.visuals.popup;

import com.talrilia.dunder2d.k.color.Color;

/**
 * Fill of a power-up's timer slot: magnet and pause-time have their own colour, the others share
 * the neutral one.
 */
public final class Palette {
	
	public static final Color neutral = Color.fromRgba(0xe8e8e8ff);
	public static final Color magnet = Color.fromRgba(0xf26b5bff);
	public static final Color pauseTime = Color.fromRgba(0x4aa3dfff);
	
}
