/*
 * Three border-and-face colour pairs. The same values appear again in Offsets and LevelSelect as
 * separate objects, so each copy must be changed on its own.
 */
package com.talrilia.snake.config.style.common;

import com.talrilia.dunder2d.k.color.TwoColorSource;

/**
 * Colours (border, face) of the leaderboard button (offset) and of the play (origin) and endless
 * (position) cards of the welcome screen.
 */
public final class Buttons {
	
	public static final TwoColorSource offset = new TwoColorSource(0xc99a1eff, 0xf7c948ff);
	public static final TwoColorSource origin = new TwoColorSource(0x3f8a2aff, 0x6cc24aff);
	public static final TwoColorSource position = new TwoColorSource(0x7443a3ff, 0xa86cd9ff);
	
}
