/*
 * Moves a shared position vector along one axis to follow a pointer, keeping it within the limits
 * Interpolator, and records the release velocity for other code to read. press stores the touch
 * point and the position as the gesture's start. move and release recompute the position from that
 * pair, and release also sets flingVelocity and state RELEASED. Trigger detection goes straight to
 * the DragDetector, and moveBy shifts the position outside any gesture.
 */
package com.talrilia.dunder2d.swipe;

import com.talrilia.dunder2d.config.ColorPalette;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.Interpolator;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.input.gesture.DragDetector;
import com.talrilia.dunder2d.input.gesture.PointerHandler;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class SwipeController implements Listener, PointerHandler
{
	/**
	 * Integer constants for the state field: the constructor sets DOWN, press sets MOVED and
	 * release sets RELEASED.
	 */
	public static final class SwipeState
	{
		public static final int DOWN = 1,
								MOVED = 2,
								RELEASED = 3;

		private static final int[] STATES = { DOWN, MOVED, RELEASED };

		protected SwipeState() { }
	}

	/**
	 * With mode EXCLUSIVE the controller takes a press alone, even over a button; the default mode
	 * 0 shares the press (SelectionTool).
	 */
	public static final class Mode
	{
		public static final int EXCLUSIVE = 1;

		protected Mode() { }
	}

	

	/**
	 * The constructor's vector is stored and changed in place, so any other holder of it sees
	 * every move.
	 */
	public final Vec2 position;
	public int state;
	public int mode;

	public final Axis axis;
	private final Interpolator limits;
	public final float maxDistance;
	private final VelocityTracker velocityTracker;
	public float flingVelocity;

	public final Region view;

	private final float edgeOffset;

	private final Vec2 lastTouch;	// coordinates most recently input by controller
	private final Vec2 origin;	// value of position at start of gesture
	private final Color	drawStyle;

	

	public SwipeController (Vec2 axisPos, Axis axis, Interpolator limits, Region view, VelocityTracker tracker, DragDetector trigger)
	{
		this.position = axisPos;
		this.axis = axis;
		this.limits = limits;
		this.view = view;

		this.drawStyle = ColorPalette.next();

		edgeOffset = -0.1f;

		this.velocityTracker = tracker;

		maxDistance = 15f;

		this.listener = trigger;

		state = SwipeState.DOWN;

		origin = AbsVector.zero();
		lastTouch = AbsVector.zero();
	}



	/**
	 * Runs at gesture start and again from move whenever the position lands on a limit. The drag
	 * then restarts from the limit, and onStart clears the velocity history.
	 */
	@Override public final void press (Vec2 newTouch, long timestamp)
	{
		state = SwipeState.MOVED;

		lastTouch.copyFrom(newTouch); 
		origin.copyFrom(position);

		velocityTracker.onStart(newTouch, timestamp);
	}

	@Override public final void move (Vec2 newTouch, long timestamp)
	{
		// update position based off touch vector
		float newVal = computeOffset(newTouch);
		axis.setCoordinate(position, newVal);

		if (isAtLimit(newVal)) press(newTouch, timestamp);
		else velocityTracker.addSample(newTouch, timestamp);
	}

	private float computeOffset (Vec2 touch)
	{
		// The position follows the finger in the same direction. Example: origin 40, lastTouch 100
		// and touch 130 give dist 30 and offset 70, which limits.interpolate then maps.
		float dist = (axis.getCoordinate(touch) - axis.getCoordinate(lastTouch));
		float offset = axis.getCoordinate(origin) + dist;

		return limits.interpolate(axis, offset);
	}

	public final boolean isAtLimit (float compareVal)
	{
		// Uses exact float comparison against the axis coordinates of limits.from and limits.to.
		return compareVal == axis.getCoordinate(limits.from) || compareVal == axis.getCoordinate(limits.to);
	}

	@Override public final Easing release (Vec2 finalTap, long timestamp)
	{
		// move layer to final position
		float finalVal = computeOffset(finalTap);
		axis.setCoordinate(position, finalVal);

		velocityTracker.addSample(finalTap, timestamp);

		// Unlike SnapController, this velocity is not divided by the viewport zoom; it stays in
		// axis units per second.
		flingVelocity = velocityTracker.computeVelocity();
		state = SwipeState.RELEASED;

		// No Easing is produced; callers always receive null.
		return null;
	}

	@Override public final void reset ()
	{

	}

	@Override public final void start (Vec2 press)
	{
		// start, update and consumeTrigger forward to the DragDetector and leave position and
		// state alone.
		listener.start(press);
	}



	@Override public final void update (Vec2 update)
	{
		listener.trackMovement(update);
	}

	@Override public final boolean consumeTrigger ()
	{
		return listener.consumeTriggered();
	}

	



	private final DragDetector listener;

	

	// shifts position along the axis, kept within limits
	public final void moveBy (float delta)
	{
		// Takes the same limits path as a drag but changes no gesture state or velocity, so it
		// works while idle.
		float rawCoord	= axis.getCoordinate(position) + delta;
		float newCoord	= limits.interpolate(axis, rawCoord);
		axis.setCoordinate(position, newCoord);
	}

	

	@Override public final void onEvent (SpriteDrawer renderer)
	{
	}
}
