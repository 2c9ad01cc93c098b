/*
 * Four placements measured from the top left corner. origin lies half-way from that corner to
 * corner, and bottom lies 0.3 right of origin at the same height, so each button's centre falls
 * inside its own touch area.
 */
package com.talrilia.snake.config.style.common;

import com.talrilia.dunder2d.g.geometry.AnchorWeights;
import com.talrilia.dunder2d.g.geometry.Placement;

/**
 * The top left corner of the menus: the audio button (origin) with its touch corner up to corner,
 * and the leaderboard button (bottom) with its touch band from corner across to edge.
 */
public final class Anchors {
	
	public static final Placement origin = Placement.of(new AnchorWeights(-1f, 1f), 0.17f, -0.17f);
	public static final Placement corner = Placement.of(new AnchorWeights(-1f, 1f), 0.34f, -0.34f);
	public static final Placement bottom = Placement.of(new AnchorWeights(-1f, 1f), 0.47f, -0.17f);
	public static final Placement edge = Placement.of(new AnchorWeights(-1f, 1f), 0.64f, -0.34f);
	
}
