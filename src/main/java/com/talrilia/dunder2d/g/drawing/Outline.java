/*
 * Draws a framed box from four corner anchors and a set of edge bars, with an optional header band
 * from handle and an optional offset layer painted by the painter held in state. The constructor
 * snapshots corners and edges, so setFrom can rescale them from those copies by one alpha. The
 * same alpha also sets the half-width in sizeTween and the header height. draw paints the offset
 * layer, then the header, then the frame moved in y by the header height. The header is painted
 * whenever handle is present, even when visible is false.
 */
package com.talrilia.dunder2d.g.drawing;

import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.decoration.AnimatedDecoration;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.Quadrant;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.dunder2d.tween.TweenTarget;

public final class Outline extends AnimatedDecoration implements TweenTarget {
	/**
	 * Corner index i is drawn with the i-th Quadrant constant, so corners must follow the order in
	 * which Quadrant declares its constants.
	 */
	private static final Quadrant[] DIRECTIONS = Quadrant.values();

	public final Color texture;
	public final Maybe<BorderStyle> handle;
	public final Maybe<Velocity> state;

	public final Vec2 origin;
	public FloatTween sizeTween;
	public Anchor[] corners;
	public Bar[] edges;
	private final Anchor[] initialCorners;
	private final Bar[] initialEdges;

	private final float baseSize;

	Outline(
			final Vec2 position, final float weight, final float startAlpha, final float depth,
			final Anchor[] corners, final Bar[] edges, final Color texture,
			final Maybe<BorderStyle> handle, final Maybe<Velocity> state) {
		super(position, depth, new FloatTween(startAlpha));
		// Without a handle, origin is the same object as position; setSize never writes to it
		// then, so position is not moved.
		origin = handle.isPresent() ? RelVector.of(position, 0, handle.value.bounds.current) : position;
		sizeTween = new FloatTween(weight);
		this.corners = corners;
		this.edges = edges;

		// store a copy of initial state for tweening later
		initialCorners = new Anchor[4];
		// This loop reads indices 0 to 3, and setFrom indexes this four-slot copy by
		// corners.length, so corners is expected to hold exactly four anchors.
		for (int i = 0; i < 4; i++) {
			final Anchor corner = corners[i];
			// Points are copied so that later scaling does not change the snapshot the next
			// setFrom starts from.
			initialCorners[i] = new Anchor(corner.point.copy(), corner.weight);
		}
		initialEdges = new Bar[edges.length];
		for (int i = 0; i < edges.length; i++) {
			final Bar edge = edges[i];
			initialEdges[i] = new Bar(edge.anchor.copy(), edge.width, edge.height);
		}

		this.texture = texture;
		this.handle = handle;
		this.state = state;

		// The header height at construction becomes the full-size reference for setFrom, or 0
		// without a handle.
		baseSize = getSize2();
	}

	// MARK: ANCHORABLE

	public final float getSize2()           { return handle.isPresent() ? handle.value.bounds.current : 0; }

	public final void setSize(final float size) {
		if (handle.isPresent()) {
			final BorderStyle style = handle.value;
			style.bounds.current = size;
			origin.posY = size;
		}
	}

	/**
	 * sizeTween.current is a half-width: x 100 with size 30 spans 70 to 130.
	 */
	@Override public final float getStart() { return position.getX() - sizeTween.current; }

	@Override public final float getRight() { return position.getX() + sizeTween.current; }

	// MARK: TWEENABLE

	@Override public final void setFrom(final float alpha) {
		super.setFrom(alpha);
		// Sets current to target times alpha, so repeated calls do not compound.
		sizeTween.scale(alpha);
		// scale all elements from their respective initial states
		for (int i = 0; i < corners.length; i++) {
			final Anchor corner = corners[i];
			final Anchor initial = initialCorners[i];
			corner.point.copyScaledFrom(initial.point, alpha);
			corner.weight = initial.weight * alpha;
		}
		for (int i = 0; i < edges.length; i++) {
			final Bar edge = edges[i];
			final Bar initial = initialEdges[i];
			edge.anchor.copyScaledFrom(initial.anchor, alpha);
			edge.width = initial.width * alpha;
			edge.height = initial.height * alpha;
		}
		// With baseSize 20 and alpha 0.5, the header and origin's y offset both become 10.
		setSize(baseSize * alpha);
	}

	// MARK: DRAWABLE

	@Override public final void draw(final SpriteDrawer drawer) {
		if (state.isPresent() && visible) {
			final Velocity velocity = state.value;
			// Only DOWN and DOWN_RIGHT paint the offset layer; any other direction paints nothing
			// here.
			if (velocity.direction == Direction.DOWN) {
				final float dy = velocity.getDy();
				final Painter shader = velocity.drawer;
				// For DOWN only corners 2 and 3 are shifted by dy, and each strip starts at y + dy
				// with height -dy, so it reaches back to the unshifted y.
				for (int i = 2; i <= 3; i++) {
					final Anchor corner = corners[i];
					final Vec2 point = corner.point;
					shader.paintPoints(drawer, DIRECTIONS[i], point.getX(), point.getY() + dy, depth, corner.weight);
				}
				final Vec2 edgeAnchor = edges[0].anchor;
				shader.paintRect(drawer, edgeAnchor.getX(), edgeAnchor.getY() + dy, edges[0].width, -dy, depth);
				final Vec2 leftPoint = corners[3].point;
				shader.paintLeftEdge(drawer, leftPoint.getX(), leftPoint.getY() + dy, corners[3].weight, -dy, depth);
				final Vec2 rightPoint = corners[2].point;
				shader.paintRect(drawer, rightPoint.getX(), rightPoint.getY() + dy, corners[2].weight, -dy, depth);
			} else if (velocity.direction == Direction.DOWN_RIGHT) {
				final float dx = velocity.getDx();
				final float dy = velocity.getDy();
				final Painter shader = velocity.drawer;
				// For DOWN_RIGHT, corners 1 to 3 are shifted by both dx and dy; corner 0 is left
				// out.
				for (int i = 1; i <= 3; i++) {
					final Anchor corner = corners[i];
					final Vec2 point = corner.point;
					shader.paintPoints(drawer, DIRECTIONS[i], point.getX() + dx, point.getY() + dy, depth, corner.weight);
				}
				final Anchor second = corners[2];
				final Anchor first = corners[1];
				// the smaller corner weight decides which variant is painted
				if (second.weight < first.weight) {
					shader.paintRect(drawer, second.point.getX() + dx, second.point.getY() + dy,
							second.weight, first.point.getY() - second.point.getY(), depth);
				} else {
					shader.paintRightEdge(drawer, first.point.getX() + dx, first.point.getY() + dy,
							first.weight, first.point.getY() - second.point.getY(), depth);
				}
				final Anchor third = corners[3];
				// The same rule applies again to the bottom edge: the smaller of the two weights
				// decides whether its strip is drawn down from the third corner or the second.
				if (third.weight < second.weight) {
					shader.paintRightEdge(drawer, third.point.getX() + dx, third.point.getY() + dy,
							second.point.getX() - third.point.getX(), third.weight, depth);
				} else {
					shader.paintTopEdge(drawer, second.point.getX() + dx, second.point.getY() + dy,
							second.point.getX() - third.point.getX(), second.weight, depth);
				}
			}
		}
		final float baseHeight; // determine where to draw frame based on presence of handle
		if (handle.isPresent()) {
			final BorderStyle style = handle.value;
			// paint header
			baseHeight = style.bounds.current;
			final Color color = style.color;
			// Header corners use offset 0 while the frame loop passes baseHeight, so the frame's
			// corners are offset from the header's by its height.
			drawCorner(drawer, 2, color, 0);
			drawCorner(drawer, 3, color, 0);
			final Vec2 edgeAnchor = edges[0].anchor;
			drawer.drawRectFromSize(edgeAnchor.getX(), edgeAnchor.getY(), edges[0].width, baseHeight, depth, color);
			final Vec2 leftPoint = corners[3].point;
			drawer.drawRectFromRight(leftPoint.getX(), leftPoint.getY(), corners[3].weight, baseHeight, depth, color);
			final Vec2 rightPoint = corners[2].point;
			drawer.drawRectFromSize(rightPoint.getX(), rightPoint.getY(), corners[2].weight, baseHeight, depth, color);
		} else {
			baseHeight = 0;
		}
		if (visible) {
			// paint frame
			for (int i = 0; i < corners.length; i++) drawCorner(drawer, i, texture, baseHeight);
			for (int i = 0; i < edges.length; i++) {
				final Bar edge = edges[i];
				drawer.drawRectFromSize(edge.anchor.getX(), edge.anchor.getY() + baseHeight,
						edge.width, edge.height, depth, texture);
			}
		}
		// animations.onEvent is called on every draw, whether or not visible is set.
		animations.onEvent(drawer);
	}

	private void drawCorner(final SpriteDrawer drawer, final int index, final Color texture, final float dy) {
		final Anchor corner = corners[index];
		final Vec2 point = corner.point;
		drawer.drawTexturedPolygon(DIRECTIONS[index], 0 + point.getX(), point.getY() + dy, depth, corner.weight, texture);
	}
}
