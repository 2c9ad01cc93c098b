/*
 * Rotates (x, y) by θ through radius and angle; results land in shared singleton fields, which
 * each call overwrites.
 */
package com.talrilia.dunder2d.g.geometry;

public enum Polar {
	INSTANCE;

	public float resultX, resultY;

	public final void rotate(final float x, final float y, final float θ) {
		final float radius = (float)Math.sqrt(x * x + y * y);
		final float angle = (float)Math.atan2(y, x) + θ;
		resultX = (float)Math.cos(angle) * radius;
		resultY = radius * (float)Math.sin(angle);
	}
}
