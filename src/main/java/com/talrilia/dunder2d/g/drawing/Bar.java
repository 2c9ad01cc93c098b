package com.talrilia.dunder2d.g.drawing;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class Bar {
	public final Vec2 anchor;
	public float width;
	public float height;

	/**
	 * width and height extend from anchor exactly as drawRectFromSize receives them.
	 */
	public Bar(final Vec2 anchor, final float width, final float height) {
		this.anchor = anchor;
		this.width = width;
		this.height = height;
	}

	/** Create a bar that spans from {@code (x - dx, y - dy)} to {@code (x + dx, y + dy)}. */
	public static Bar of(final Vec2 center, final float dx, final float dy) {
		// The anchor is center minus the half extents. Center (5,5), dx 2 and dy 1 give anchor
		// (3,4) and size 4 by 2.
		final Vec2 anchor = center.plus(-dx, -dy);
		return new Bar(anchor, dx * 2, 2 * dy);
	}

	public final void draw(final SpriteDrawer drawer, final float depth, final Color color) {
		drawer.drawRectFromSize(anchor.getX(), anchor.getY(), width, height, depth, color);
	}
}
