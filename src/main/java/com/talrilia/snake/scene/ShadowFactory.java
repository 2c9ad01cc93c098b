/*
 * create wraps the position, size and shadow Velocity in a private Decoration subclass. On each
 * draw it asks the shadow's drawer to paint the circle sprite at the position shifted by the
 * shadow's dx and dy, with width and height both set to the size, which Decoration keeps as depth.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.snake.resources.SpriteId;

/**
 * The drop shadow of a menu snake: a round blob of the given size under the snake's centre, painted
 * by the shadow's painter (the shadow layer) and moved by the shadow's offset.
 */
public final class ShadowFactory {

	public static Decoration create(Vec2 position, float size, Velocity shadow, GameContext context) {
		return new Blob(position, size, shadow);
	}

	private static final class Blob extends Decoration {
		private final Velocity shadow;

		/** The size is the decoration's extent (its depth). */
		Blob(Vec2 position, float size, Velocity shadow) {
			super(position, size);
			this.shadow = shadow;
		}

		/**
		 * The blob keeps its size.
		 */
		@Override public void setFrom(float value) {
		}

		@Override public void draw(SpriteDrawer drawer) {
			// dx and dy are read on every draw, not stored at construction.
			shadow.drawer.paintRegion(drawer, position.getX() + shadow.getDx(), position.getY() + shadow.getDy(),
					depth, depth, SpriteId.shape_circle_100);
		}

		/**
		 * getStart and getRight both return the same x, so size plays no part in either.
		 */
		@Override public float getStart() {
			return position.getX();
		}

		@Override public float getRight() {
			return position.getX();
		}

		/**
		 * Always 1, whatever the position or size.
		 */
		@Override public float getEnd() {
			return 1f;
		}
	}
}
