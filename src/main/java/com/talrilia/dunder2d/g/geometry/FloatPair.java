/*
 * Immutable pair of floats, which RelVector.fromPair reads as x and y offsets.
 */
package com.talrilia.dunder2d.g.geometry;

public final class FloatPair {
	public final float first, second;

	public FloatPair(final float first, final float second) {
		this.first = first;
		this.second = second;
	}
}
