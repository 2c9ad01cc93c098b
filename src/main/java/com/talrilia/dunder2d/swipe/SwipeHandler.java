/*
 * Adapts PointerHandler calls to a Snapper: press, move and release forward to onDown, onMove and
 * onUp. Trigger detection through start, update and consumeTrigger goes to the DragDetector, while
 * reset and onEvent do nothing. All gesture state, including the mode chosen on release, lives in
 * the Snapper.
 */
package com.talrilia.dunder2d.swipe;

import com.talrilia.dunder2d.config.ColorPalette;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.input.gesture.DragDetector;
import com.talrilia.dunder2d.input.gesture.PointerHandler;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class SwipeHandler implements Listener, PointerHandler
{
	public final Axis axis;
	public final Region view;

	private final Color color;
	private final float padding;

	public final Snapper controller;
	private final DragDetector listener;

	public SwipeHandler (Axis axis, Region region, Snapper controller, DragDetector trigger)
	{
		this.axis = axis;
		this.view = region;

		this.color = ColorPalette.next();
		this.padding = 0f;

		this.controller = controller;

		this.listener = trigger;
	}



	@Override public final void press (Vec2 pos, long timestamp)
	{
		controller.onDown(pos, timestamp);
	}

	@Override public final void move (Vec2 pos, long timestamp)
	{
		controller.onMove(pos, timestamp);
	}

	@Override public final Easing release (Vec2 pos, long timestamp)
	{
		// The snap mode is resolved inside the Snapper's onUp; this handler returns null whatever
		// mode results.
		controller.onUp(pos, timestamp);
		return null;
	}

	@Override public final void reset ()
	{

	}

	@Override public final void start (Vec2 press)
	{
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

	

	@Override public final void onEvent (SpriteDrawer renderer)
	{
	}
}
