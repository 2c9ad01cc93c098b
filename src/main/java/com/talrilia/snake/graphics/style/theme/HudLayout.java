/*
 * Static layout constants with no behaviour: a Placement for the star counters, a base size, and a
 * Range.
 */
package com.talrilia.snake.graphics.style.theme;

import com.talrilia.dunder2d.g.geometry.AnchorWeights;
import com.talrilia.dunder2d.g.geometry.Placement;
import com.talrilia.dunder2d.util.Range;

/**
 * The star counters in the top right corner. unit is the counters' text size; the stars, their
 * spacing and the counters are laid out in multiples of it.
 */
public final class HudLayout {
	
	public static final class starsAnchor {
		/**
		 * Placed by anchor weights (1, 1), with offsets -0.1f and -0.12f from the point those
		 * weights pick.
		 */
		public static final Placement position = Placement.of(new AnchorWeights(1f, 1f), -0.1f, -0.12f);
	}
	
	public static final float unit = 0.05f;
	
	/**
	 * The scale a star pulses through when a counter changes.
	 */
	public static final Range starPulseDuration = Range.between(1f, 1.4f);
	
}
