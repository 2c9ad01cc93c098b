package com.talrilia.snake.config.tuning.common;

import com.talrilia.dunder2d.g.geometry.AnchorWeights;
import com.talrilia.dunder2d.g.geometry.Placement;

/**
 * The back button in the top left corner, and the corner of its touch area.
 */
public final class CommonRegions {
	
	public static final Placement backButton = Placement.of(new AnchorWeights(-1f, 1f), 0.17f, -0.17f);
	public static final Placement topLeftCorner = Placement.of(new AnchorWeights(-1f, 1f), 0.34f, -0.34f);
	
}
