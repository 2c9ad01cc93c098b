/*
 * An immutable pair of weights set once in the constructor; by the same rule, (-1, 1) names the
 * top-left corner.
 */
package com.talrilia.dunder2d.g.geometry;

/**
 * Weights that multiply the viewport's half-extents: (0, 0) is the centre, (1, 1) the top-right
 * corner.
 */
public final class AnchorWeights {
	public final float x, y;

	public AnchorWeights(final float x, final float y) {
		this.x = x;
		this.y = y;
	}
}
