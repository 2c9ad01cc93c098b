package com.talrilia.snake.config.style.common;

import com.talrilia.dunder2d.g.geometry.AnchorWeights;
import com.talrilia.dunder2d.g.geometry.Placement;
import com.talrilia.dunder2d.k.color.TwoColorSource;

/**
 * The row of rate, Facebook and credits buttons at the bottom of the welcome screen, spacing
 * apart, and their colours (border, face).
 */
public final class Offsets {
	
	/**
	 * Anchored at the bottom centre of the screen and raised by 0.2; neighbouring buttons sit
	 * spacing apart.
	 */
	public static final Placement origin = Placement.of(new AnchorWeights(0f, -1f), 0f, 0.2f);
	public static final float spacing = 0.34f;
	/**
	 * padding and gapX repeat the values of Buttons.offset and Buttons.origin, but they are
	 * separate objects, so changing one copy leaves the other as it was.
	 */
	public static final TwoColorSource padding = new TwoColorSource(0xc99a1eff, 0xf7c948ff);
	public static final TwoColorSource gapY = new TwoColorSource(0x2a4f8fff, 0x4a78c8ff);
	public static final TwoColorSource gapX = new TwoColorSource(0x3f8a2aff, 0x6cc24aff);
	
}
