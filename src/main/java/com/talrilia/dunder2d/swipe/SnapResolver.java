/*
 * Resolves a released strip in three steps: choose a page from the rounded end position and the
 * release velocity, clamp it to the page range, then give the animator the offset to that page and
 * a duration from snapSpeed. The returned state records which rule picked the page.
 */
package com.talrilia.dunder2d.swipe;

import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.util2.MathUtil;

/**
 * Picks the page a released strip settles on and starts the animator that glides the anchor there
 * at snapSpeed (units per second). A drag settles on the nearest page; a fling at flickSpeed or
 * more goes on at least one page from the start page in its direction.
 */
public final class SnapResolver implements StateResolver
{
	private final Axis		axis;
	private final PathTween	animator;
	private final Range		pageMetrics;
	private final int		pageCount;
	private final float		snapSpeed;
	private final SwipeConfig	config;

	public SnapResolver (Axis axis, PathTween animator, Range pageMetrics, int pageCount, float snapSpeed)
	{
		this.axis = axis;
		this.animator = animator;
		this.pageMetrics = pageMetrics;
		this.pageCount = pageCount;
		this.snapSpeed = snapSpeed;
		this.config = new SwipeConfig();
	}

	@Override public final SnapState resolve (Vec2 position, int start, float end, float velocity, SnapState prevState)
	{
		SnapState state;
		// Nearest page: an end of 2.4 rounds to 2, and 2.5 rounds to 3.
		int page = Math.round(end);

		if (Math.abs(velocity) >= config.flickSpeed)
		{
			// The anchor moves against the pointer, so a fling towards lower coordinates heads for
			// the next page.
			state = SnapState.FLICK;
			// From start 2 with end 2.3, a negative fling gives max(2, 3) = 3 and a positive one
			// min(2, 1) = 1.
			page = velocity < 0 ? Math.max(page, start + 1) : Math.min(page, start - 1);
		}
		else state = page != start ? SnapState.SWIPE : SnapState.SNAP;

		// The state stays FLICK even when clamping keeps a fling on the start page at either end
		// of the strip.
		page = MathUtil.clamp(page, 0, pageCount - 1);
		float distance = pageMetrics.sampleAt(page, pageCount) - axis.getCoordinate(position);

		// The duration is distance over speed: 300 units at 600 per second take 0.5 s, and a zero
		// distance takes none.
		animator.moveTo(position, distance * axis.xWeight(), distance * axis.yWeight(),
				Math.abs(distance) / snapSpeed, Easing.sineOut);
		return state;
	}
}
