/*
 * Computes a strip's origin by shifting back from center along the axis by half the strip's total
 * length, and keeps count, spacing, metrics and styles. selected starts at -1, and flags and
 * pendingLoad are left for callers to assign.
 */
package com.talrilia.dunder2d.swipe;

import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.k.color.ColorLerp;

/**
 * Layout data for a strip of items placed along an axis.
 */
public final class StripState
{
	public final Axis		axis;
	public final float	offset;
	public final float	spacing;
	public final int		count;
	public int		selected;
	public final Range	metrics;
	public final Vec2		origin;
	public final ColorLerp styles;

	public Maybe<ColorLerp>	pendingLoad;
	public boolean[]		flags;

	public StripState (Axis axis, Vec2 center, int count, Range metrics, float spacing, ColorLerp styles)
	{
		this.axis = axis;
		
		// compute initial position from center of full sequence
		float totalItemSpace = (metrics.max * 2) + (metrics.min * 2 * (count - 1));
		float totalDistSpace = spacing * (count - 1);

		float offsetFromCenter = -(totalItemSpace + totalDistSpace) / 2f;

		this.origin = RelVector.of(center, axis.xWeight() * offsetFromCenter, offsetFromCenter * axis.yWeight());
		this.offset = 0f;

		this.spacing = spacing;
		this.count = count;
		this.metrics = metrics;
		this.styles = styles;

		this.selected = -1;
	}

	public final void clearFlags ()
	{
		// flags is never set by the constructor, so calling this before assigning it throws
		// NullPointerException.
		for (int i = 0; i < flags.length; i++) flags[i] = false;
	}
}
