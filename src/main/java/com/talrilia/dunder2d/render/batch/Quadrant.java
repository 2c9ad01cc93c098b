/*
 * Four quadrants. The x offset is -1 on the left and the y offset is -1 on the bottom, otherwise
 * 0; flipX is set on the right half and flipY on the top half.
 */
package com.talrilia.dunder2d.render.batch;

public enum Quadrant
{
	
	TOP_LEFT(-1, 0, false, true),
	TOP_RIGHT(0, 0, true, true),
	BOTTOM_RIGHT(0, -1, true, false),
	BOTTOM_LEFT(-1, -1, false, false),
	;
	
	
	public final float xOffset;
	public final float yOffset;
	public final boolean flipX;
	public final boolean flipY;
	
	private Quadrant(final float x, final float y,
			final boolean x2, final boolean y2)
	{
		xOffset = x;
		yOffset = y;
		flipX = x2;
		flipY = y2;
	}
	
}
