/*
 * Turns pointer down, move and up calls into an anchor coordinate along one axis, clamped to
 * pageMetrics, and on release asks a StateResolver which SnapState to enter. onDown records the
 * touch point and the anchor as the gesture's starting pair. Each move recomputes the anchor from
 * that pair, and onUp also reads a velocity from the shared VelocityTracker. While the current
 * mode's settles flag is set, advance steps the PathTween until it finishes and then drops to
 * PASSIVE.
 */
package com.talrilia.dunder2d.swipe;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.motion.PathTween;

public final class SnapController implements Snapper
{
	private final Axis		axis;
	private final int		pageCount;
	private final Range		pageMetrics;
	// cfg
	private final PathTween	animator;		// handles settle easing
	private final StateResolver flingResolver;	// picks the mode to enter on release
	// state
	private final Vec2		anchor;
	// cfg
	private final VelocityTracker velocityTracker;
	// state
	private SnapState	mode,			// current mode
						previousMode;	// most recently recorded mode state
	// state
	private final Vec2		offset;			// value of anchor at start of gesture
	private final Vec2		touchPos;		// coordinates most recently received by handler



	public SnapController (Axis axis, int pageCount, Range pageMetrics, VelocityTracker tracker,
								StateResolver flingResolver, PathTween animator)
	{
		this.axis = axis;
		this.pageCount = pageCount;
		this.pageMetrics = pageMetrics;
		this.velocityTracker = tracker;

		this.flingResolver = flingResolver;
		this.animator = animator;

		this.anchor		= AbsVector.zero();
		this.offset		= AbsVector.zero();
		this.touchPos	= AbsVector.zero();

		this.mode			= SnapState.PASSIVE;
		this.previousMode	= SnapState.PASSIVE;
	}

	

	@Override public final void onDown (Vec2 pos, long timestamp)
	{
		// previousMode keeps the mode that the press interrupted, such as a settle in progress,
		// and it is handed to the resolver on release.
		previousMode	= mode;
		mode			= SnapState.TOUCHED;

		touchPos.copyFrom(pos);
		// offset and touchPos form the reference pair that every later computeDelta call measures
		// from.
		offset.copyFrom(anchor);

		velocityTracker.onStart(pos, timestamp);
	}

	@Override public final void onMove (Vec2 pos, long timestamp)
	{
		float newVal = computeDelta(pos);
		axis.setCoordinate(anchor, newVal);

		// Reaching either clamp bound restarts the gesture at the current point and clears the
		// velocity history, so reversing moves away from the edge at once. After this,
		// previousMode becomes TOUCHED.
		if (newVal == pageMetrics.min || newVal == pageMetrics.max) onDown(pos, timestamp);
		else velocityTracker.addSample(pos, timestamp);
	}

	private float computeDelta (Vec2 pos)
	{
		float delta = axis.getCoordinate(pos) - axis.getCoordinate(touchPos);
		// The anchor moves opposite to the finger. Example: offset 100 and a touch moving from 50
		// to 80 give delta 30 and 70 before clamping.
		float newDelta = axis.getCoordinate(offset) - delta;
		return pageMetrics.clamp(newDelta);
	}

	@Override public final void onUp (Vec2 pos, long timestamp)
	{
		float newVal = computeDelta(pos);
		axis.setCoordinate(anchor, newVal);

		velocityTracker.addSample(pos, timestamp);
		// The raw velocity is divided by the viewport's zoom before it reaches the resolver.
		float velocity = velocityTracker.computeVelocity() / velocityTracker.settings.zoom;

		if (pageCount > 1)
		{
			// with a single page there is nothing to scroll to
			int startTicks = Math.round(totalExtent(offset));
			// startTicks is the rounded page position at gesture start, and endTicks is the
			// unrounded position now. Example: 5 pages with fractions 0.5 and 0.6 give 2 and 2.4.
			float endTicks = getTarget();

			mode = flingResolver.resolve(anchor, startTicks, endTicks, velocity, previousMode);
		}
		else mode = SnapState.PASSIVE;
	}

	@Override public final void advance (float elapsed)
	{
		// Only SNAP, SWIPE and FLICK settle; in PASSIVE and TOUCHED the tween is not updated.
		if (mode.settles)
		{
			animator.update(elapsed);
			if (animator.isFinished()) mode = SnapState.PASSIVE;	// easing consumed, return
		}
	}

	@Override public final SnapState getMode ()
	{
		return mode;
	}

	@Override public final float getPosition ()
	{
		return pageUnits(anchor);
	}

	private float pageUnits (Vec2 pos)
	{
		return pageMetrics.unlerp(axis.getCoordinate(pos));
	}

	@Override public final float getTarget ()
	{
		return totalExtent(anchor);
	}

	private float totalExtent (Vec2 pos)
	{
		// Scales the page fraction by pageCount - 1, so fractions from 0 to 1 span pages 0 to
		// pageCount - 1.
		return (pageCount - 1) * pageUnits(pos);
	}

	@Override public final void jumpTo (int item)
	{
		// Places the anchor directly, with no tween, and drops to PASSIVE; offset and touchPos
		// keep their old values.
		float targetPos = pageMetrics.sampleAt(item, pageCount);
		axis.setCoordinate(anchor, targetPos);

		mode = SnapState.PASSIVE;
	}
}
