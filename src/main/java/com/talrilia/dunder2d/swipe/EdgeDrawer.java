/*
 * On each listener event, draws the left bar and then the right bar through the given
 * SpriteDrawer. Both use the fixed offset of -0.2 and Color.CLEAR, so neither the offset nor the
 * color can be set by a caller.
 */
package com.talrilia.dunder2d.swipe;

import com.talrilia.dunder2d.g.drawing.Bar;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class EdgeDrawer implements Listener
{
	private final Bar	leftEdge;
	private final Bar	rightEdge;

	private final float	offset;

	

	public EdgeDrawer (Bar leftEdge, Bar rightEdge)
	{
		this.leftEdge = leftEdge;
		this.rightEdge = rightEdge;

		this.offset	= -0.2f;
	}

	@Override public final void onEvent (SpriteDrawer renderer)
	{
		leftEdge.draw(renderer, offset, Color.CLEAR);
		rightEdge.draw(renderer, offset, Color.CLEAR);
	}
}
