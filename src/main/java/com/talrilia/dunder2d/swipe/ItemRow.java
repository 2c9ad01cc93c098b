/*
 * Builds a row of count items centered on a point and, on each listener event, draws every item
 * tinted with its own color. Each item starts with styles.from.copy() as its color and metrics.min
 * as its alpha. Both color and alpha are public, so other code can change them between draws.
 */
package com.talrilia.dunder2d.swipe;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class ItemRow implements Listener
{
	public final Item[]		items;		// visual collection underlying strip
	final float			spacing;
	public final Range	metrics;	// min/max bounds for item size
	public final ColorLerp	styles;	// component color blends
	

	

	public final class Item
	{
		final Vec2	position;
		public final Color	color;
		public float		alpha;

		Item (Vec2 position, Color color, float scale)
		{
			this.position = position;
			this.color = color;
			this.alpha = scale;
		}
	}

	

	public ItemRow (Vec2 center, int count, float spacing, Range _metrics, ColorLerp _styles)
	{
		this.items = new Item[count];
		// travel starts at half the row's length and drops by spacing for each item, so the items
		// sit evenly on both sides of center. Example: count 5 and spacing 10 give offsets 20, 10,
		// 0, -10, -20; count 1 gives 0.
		float travel = spacing * ((count - 1) / 2f);

		for (int i = 0; i < count; i++)
		{
			items[i] = new Item(center.plus(0f, travel), _styles.from.copy(), _metrics.min);
			travel -= spacing;
		}

		// The constructor's spacing argument only sets the layout; the stored spacing passed to
		// drawTinted is fixed at -0.2.
		this.spacing = -0.2f;
		this.metrics = _metrics;
		this.styles = _styles;
	}

	

	@Override public final void onEvent (SpriteDrawer renderer)
	{
		for (Item i : items)
			renderer.drawTinted(i.position.getX(), i.position.getY(), spacing, i.alpha, i.color);
	}
}
