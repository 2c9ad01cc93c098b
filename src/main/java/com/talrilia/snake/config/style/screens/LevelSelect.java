/*
 * Layout constants for the endless level sheet, read top to bottom: the title at 1.25, the unlock
 * row at 0.98, and the back marker at -1.35.
 */
package com.talrilia.snake.config.style.screens;

import com.talrilia.dunder2d.k.color.TwoColorSource;

/**
 * The endless level sheet: the title, the "unlock all" row below it (half extents, corner radius,
 * its two labels, lock and colours), and the back marker at the bottom.
 */
public final class LevelSelect {
	
	public static final TwoColorSource background = new TwoColorSource(0x1c2538ff, 0x2e3b55ff);
	public static final float titleY = 1.25f;
	public static final float labelSize = 0.065f;
	
	public static final float rowY = 0.98f;
	public static final float tweenStart = 0.02f;
	public static final float outlineWidth = 0.7f;
	public static final float outlineHeight = 0.12f;
	public static final float outlineThickness = 0.05f;
	public static final TwoColorSource borderPair = new TwoColorSource(0xc99a1eff, 0xf7c948ff);
	/**
	 * Offsets relative to the unlock row: the labels sit 0.1 right, unlock-all 0.04 up and buy
	 * 0.05 down, with the lock 0.5 to the left.
	 */
	public static final float textX = 0.1f;
	public static final float unlockY = 0.04f;
	public static final float unlockAllSize = 0.04f;
	public static final float buyY = -0.05f;
	public static final float buySize = 0.035f;
	/**
	 * Holds the same 0.6 as WorldSelect.buyDuration, but separately.
	 */
	public static final float unlockDuration = 0.6f;
	public static final float lockX = -0.5f;
	public static final float lockSize = 0.07f;
	
	public static final float backY = -1.35f;
	public static final float backSize = 0.05f;
	
}
