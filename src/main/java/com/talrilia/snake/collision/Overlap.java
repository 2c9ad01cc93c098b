/*
 * Circle overlap tests on centre distance; every comparison is strict, so circles that only touch
 * do not count.
 */
package com.talrilia.snake.collision;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.units.SizedEntity;
import com.talrilia.dunder2d.util2.Geometry;

public final class Overlap
{
	public static boolean overlaps(SizedEntity p1, SizedEntity p2)
	{
		// Two entities overlap when their centres are closer than the sum of their heights.
		return isWithin(p1.getPosition(), p2.getPosition(), p1.getHeight() + p2.getHeight());
	}

	public static boolean isWithin(Vec2 p1, Vec2 p2, float range)
	{
		return isWithinRadius(p1.getX(), p1.getY(), p2.getX(), p2.getY(), range);
	}

	public static boolean isWithinRadius(float x, float y, float x1, float y1, float radius)
	{
		float offsetX = x1 - x;
		float offsetY = y1 - y;

		// bounding-box rejection before the exact distance test
		return offsetX < radius
			&& offsetX > -radius
			&& offsetY < radius
		    && offsetY > -radius
		    && Geometry.squaredDistance(x, y, x1, y1) < (radius * radius);
	}
}
