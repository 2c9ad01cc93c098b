/*
 * Describes a viewport-relative point as anchor weights plus fixed offsets, turned into a new
 * absolute vector each time resolve is called. The factories differ only in which offsets they
 * leave at zero.
 */
package com.talrilia.dunder2d.g.geometry;

import com.talrilia.dunder2d.viewport.Viewport;

public final class Placement {
	public final AnchorWeights anchor;
	public final float offsetX, offsetY;

	public Placement(final AnchorWeights anchor, final float offsetX, final float offsetY) {
		this.anchor = anchor;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public static Placement of(final AnchorWeights anchor, final float offsetX, final float offsetY) {
		return new Placement(anchor, offsetX, offsetY);
	}

	public static Placement at(final AnchorWeights anchor) {
		return new Placement(anchor, 0, 0);
	}

	public static Placement ofY(final AnchorWeights anchor, final float offsetY) {
		return new Placement(anchor, 0, offsetY);
	}

	public static Placement ofX(final AnchorWeights anchor, final float offsetX) {
		return new Placement(anchor, offsetX, 0);
	}

	/**
	 * Anchor weights multiply the viewport's half-extents, then the offsets are added. For
	 * example, 0.5 × 800 + 10 gives x 410.
	 */
	public final AbsVector resolve(final Viewport viewport) {
		// x uses wideScale.max and y uses tallScale.max, so the two axes scale independently.
		return AbsVector.of(viewport.wideScale.max * anchor.x + offsetX, viewport.tallScale.max * anchor.y + offsetY);
	}
}
