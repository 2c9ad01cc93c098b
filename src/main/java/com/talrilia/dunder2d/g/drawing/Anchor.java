/*
 * Pairs a mutable point with a float weight, which Outline uses as each corner's size.
 */
package com.talrilia.dunder2d.g.drawing;

import com.talrilia.dunder2d.g.geometry.Vec2;

public final class Anchor {
	public Vec2 point;
	public float weight;

	public Anchor(final Vec2 point, final float weight) {
		this.point = point;
		this.weight = weight;
	}
}
