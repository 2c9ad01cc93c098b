/*
 * Immutable record of a box: an axis position, a width and height, and x/y offsets and left/top
 * margins, all fixed at construction.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.g.geometry.Axis;

public final class BoundsData {
	public final Axis position;
	public final float width;
	public final float height;
	/**
	 * Offsets and margins are package-private, so only code in this package can read them.
	 */
	final float offsetX;
	final float offsetY;
	final float marginLeft;
	final float marginTop;
	
	public BoundsData(Axis position,
	                  float width,
	                  float height,
	                  float offsetX,
	                  float offsetY,
	                  float marginLeft,
	                  float marginTop) {
		this.position = position;
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
	}
}
