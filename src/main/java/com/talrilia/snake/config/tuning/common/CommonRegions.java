/*
 * Aliases two menu placements by reference, so moving Anchors.origin or Anchors.corner also moves
 * the shop's back button and its touch area.
 */
package com.talrilia.snake.config.tuning.common;

import com.talrilia.dunder2d.g.geometry.Placement;
import com.talrilia.snake.config.style.common.Anchors;

/**
 * The back button sits where the menus' audio button does, in the top left corner, and its touch
 * area reaches the same corner.
 */
public final class CommonRegions {
	
	public static final Placement backButton = Anchors.origin;
	public static final Placement topLeftCorner = Anchors.corner;
	
}
