/*
 * Pairs a start vector, which is the given base itself, with an end vector taken from its copy().
 */
package com.talrilia.dunder2d.swipe;

import com.talrilia.dunder2d.g.geometry.Vec2;

public final class Bounds
{
	public final Vec2	start,
						end;

	public Bounds (Vec2 baseVec)
	{
		this.start = baseVec;
		this.end = baseVec.copy();
	}
}
