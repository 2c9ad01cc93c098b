/*
 * Colours and layout of the licences sheet. headerHeight repeats Header.metrics.height, 1.5, as
 * its own constant, so the two drift apart if only one is changed.
 */
package com.talrilia.snake.config.style.screens;

import com.talrilia.dunder2d.k.color.TwoColorSource;

/**
 * The licences sheet: its colours (border, fill), half height, and its two-line title below the
 * top edge.
 */
public final class Licenses {
	
	public static final TwoColorSource background = new TwoColorSource(0x1c2538ff, 0x2e3b55ff);
	public static final float headerHeight = 1.5f;
	public static final float titleY = -0.22f;
	public static final float linkY = -0.1f;
	public static final float textSize = 0.05f;
	
}
