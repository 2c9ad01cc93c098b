/*
 * Holds a start and an end vector, which lerpForward and lerpBackward read.
 */
package com.talrilia.dunder2d.g.geometry;

public final class Vec2Pair {
	public final Vec2 start, end;

	public Vec2Pair(final Vec2 start, final Vec2 end) {
		this.start = start;
		this.end = end;
	}
}
