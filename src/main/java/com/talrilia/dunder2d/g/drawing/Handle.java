/*
 * Draws a decoration made of a slanted quad, a corner shape, a tinted base, a vertical stem and a
 * cap. The stem parts use pair's first colour and the cap uses its second. The stem's length lives
 * in sizeTween and its half-width in the inherited tween, so setFrom grows both together from one
 * alpha. getStart and getRight report the horizontal span as the draw position's x plus or minus
 * that half-width.
 */
package com.talrilia.dunder2d.g.drawing;

import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.AnimatedDecoration;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.particle.Constants;
import com.talrilia.dunder2d.render.batch.Direction;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.dunder2d.tween.TweenTarget;

public final class Handle extends AnimatedDecoration implements TweenTarget {
	public final Vec2 position;
	public final FloatTween sizeTween;
	public TwoColorSource pair;
	private final Painter shader;

	public Handle(final Vec2 base, final float depth, final FloatTween mainTween, final FloatTween sizeTween, final TwoColorSource pair, final Painter shader) {
		super(base, depth, mainTween);
		// position lies sizeTween.current above base and is moved by setSize, so it keeps marking
		// the point one stem length above base.
		position = RelVector.ofY(base, sizeTween.current);
		this.sizeTween = sizeTween;
		this.pair = pair;
		this.shader = shader;
	}

	@Override public final void setFrom(final float alpha) {
		super.setFrom(alpha);
		// Scales from target rather than current, so repeated calls do not compound; alpha 0.5
		// with target 40 gives a stem of 20.
		setSize(sizeTween.target * alpha);
	}

	public final void setSize(final float size) {
		sizeTween.current = size;
		position.posY = size;
	}

	// MARK: TARGET

	@Override public final float getStart() {
		return getPosition().getX() - tween.current;
	}

	@Override public final float getRight() {
		return getPosition().getX() + tween.current;
	}

	// MARK: DRAWABLE

	@Override public final void draw(final SpriteDrawer drawer) {
		final float x = getPosition().getX();
		final float y = getPosition().getY();
		final float baseWidth = tween.current;
		final float width = sizeTween.current;
		drawSegment(drawer, x, y, depth, baseWidth, width, shader, pair.first);
		drawCap(drawer, x, y, depth, baseWidth, width, pair.second);
		animations.onEvent(drawer);
	}

	public static void drawSegment(final SpriteDrawer drawer, final float x, final float y, final float depth,
								   final float baseWidth, final float stemLength, final Painter shader, final Color color) {
		float baseOffset, stemOffset;
		// Each offset moves x and y by the same amount, so the quad's corners lie on diagonals
		// from (x, y) and from the stem-offset point.
		baseOffset = Constants.SQRT_HALF * baseWidth;
		stemOffset = Constants.SQRT_HALF * stemLength;
		shader.paintQuad(drawer, x - baseOffset, y - baseOffset, x + stemOffset - baseOffset, y - stemOffset - baseOffset,
				x + stemOffset + baseOffset, y - stemOffset + baseOffset, x + baseOffset, y + baseOffset, depth);
		shader.paintShape(drawer, Direction.BOTTOM_RIGHT, x + stemOffset, y - stemOffset, depth, baseWidth);
		drawer.drawShapeTinted(Direction.BOTTOM, x, y, depth, baseWidth, color);
		// draw stem
		drawer.drawRectFromSize(x - baseWidth, y, baseWidth * 2, stemLength, depth, color);
	}

	public static void drawCap(final SpriteDrawer drawer, final float x, final float y, final float depth,
								  final float baseWidth, final float width, final Color color) {
		// The cap sits at the stem's far end, width above y.
		drawer.drawTinted(x, y + width, depth, baseWidth, color);
	}
}
