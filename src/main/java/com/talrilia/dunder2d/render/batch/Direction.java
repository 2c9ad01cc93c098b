package com.talrilia.dunder2d.render.batch;

/**
 * One of eight 2D directions, with the vertex offsets of a triangle pointing that way.
 */
public enum Direction
{
	/* offsets of the three triangle vertices; straight directions are scaled by sqrt(2) */
	
	TOP_LEFT(
			-1, -1,
			 1,  1,
			-1,  1, false),
	TOP(
			-1,  0,
			 1,  0,
			 0,  1, true),
	TOP_RIGHT(
			-1,  1,
			 1, -1,
			 1,  1, false),
	RIGHT(
			 0,  1,
			 0, -1,
			 1,  0, true),
	BOTTOM_RIGHT(
			 1,  1,
			-1, -1,
			 1, -1, false),
	BOTTOM(
			 1,  0,
			-1,  0,
			 0, -1, true),
	BOTTOM_LEFT(
			 1, -1,
			-1,  1,
			-1, -1, false),
	LEFT(
			 0, -1,
			 0,  1,
			-1,  0, true),
	;
	
	/* vertex offsets */
	
	public final float x1, y1;
	public final float x2, y2;
	public final float x3, y3;
	
	/**
	 * Diagonal offsets are all ±1, so their vertices lie sqrt(2) from the center. Scaling the
	 * straight ones puts every vertex at that distance, e.g. TOP's apex (0, 1) becomes (0, 1.414).
	 */
	private Direction(
			final float ox1, final float oy1,
			final float ox2, final float oy2,
			final float ox3, final float oy3,
				boolean scale)
	{
		float f = (float) Math.sqrt(2.0);
		if (scale)
		{	x1 = f * ox1;
			y1 = f * oy1;
			x2 = f * ox2;
			y2 = f * oy2;
			x3 = f * ox3;
			y3 = f * oy3;
		}
		else
		{	x1 = ox1;
			y1 = oy1;
			x2 = ox2;
			y2 = oy2;
			x3 = ox3;
			y3 = oy3;
		}
	}
	
}
