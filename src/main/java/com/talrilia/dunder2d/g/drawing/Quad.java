/*
 * Lays out a quad of thickness 2 × weight around the segment from (x0, y0) to (x1, y1). Both
 * endpoints are offset by the same (dx, dy), which has length weight and points at RIGHT_ANGLE
 * less than the segment's angle. The top corners add that offset and the bottom corners subtract
 * it.
 */
package com.talrilia.dunder2d.g.drawing;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.util2.Geometry;

public final class Quad {
	public final AbsVector topLeft = AbsVector.of(0, 0);
	public final AbsVector topRight = AbsVector.of(0, 0);
	public final AbsVector bottomRight = AbsVector.of(0, 0);
	public final AbsVector bottomLeft = AbsVector.of(0, 0);

	public final void layoutRotated(final float x0, final float y0, final float x1, final float y1, final float weight) {
		final float angle = Geometry.angleOf(x0, y0, x1, y1) - Angles.RIGHT_ANGLE;
		final float dx = (float)(weight * Math.cos(angle));
		final float dy = (float)(weight * Math.sin(angle));
		topLeft.setPosition(x0 + dx, y0 + dy);
		topRight.setPosition(x1 + dx, y1 + dy);
		bottomRight.setPosition(x1 - dx, y1 - dy);
		bottomLeft.setPosition(x0 - dx, y0 - dy);
	}
}
