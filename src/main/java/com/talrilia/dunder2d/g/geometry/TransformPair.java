/*
 * Resolves both placements against the same viewport, giving a Vec2Pair of two new absolute
 * vectors.
 */
package com.talrilia.dunder2d.g.geometry;

import com.talrilia.dunder2d.viewport.Viewport;

public final class TransformPair {
	public final Placement start, end;

	public TransformPair(final Placement start, final Placement end) {
		this.start = start;
		this.end = end;
	}

	public final Vec2Pair resolve(final Viewport viewport) {
		return new Vec2Pair(start.resolve(viewport), end.resolve(viewport));
	}
}
