/*
 * Handles pointer input by writing each press, move and release into a PointerState and forwarding
 * drag start, updates and trigger reads to a DragDetector. The state is public, so other code
 * reads the flags and last position that this class writes.
 */
package com.talrilia.dunder2d.input.tracking;

import com.talrilia.dunder2d.config.ColorPalette;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.input.gesture.DragDetector;
import com.talrilia.dunder2d.input.gesture.PointerHandler;
import com.talrilia.dunder2d.region.Region;

public final class TrackingController implements PointerHandler {

	private final DragDetector handler;

	public final Region bounds;
	public final PointerState state;
	private final float cosThreshold;
	private final Color scratch;

	public TrackingController(DragDetector handler, Region bounds) {
		this.handler = handler;
		this.bounds = bounds;
		this.cosThreshold = -0.99969995F;
		this.scratch = ColorPalette.next();
		this.state= new PointerState();
	}

	@Override
	public final void press(Vec2 pos, long time) {
		PointerState state = this.state;
		// After a press the flags are 0b011 (3); a later release makes them 0b111 (7), and a move
		// after that clears RELEASED, giving 3 again.
		state.flags |= PointerState.DRAG_ACTIVE;
		state.flags |= PointerState.PRESSED;
		state.flags &= ~PointerState.RELEASED;
		state.setPosition(pos);
	}

	@Override
	public final void move(Vec2 pos, long time) {
		PointerState state = this.state;
		state.flags |= PointerState.DRAG_ACTIVE;
		state.flags &= ~PointerState.RELEASED;
		state.setPosition(pos);
	}

	@Override
	public final Easing release(Vec2 pos, long time) {
		PointerState state = this.state;
		state.flags |= PointerState.DRAG_ACTIVE;
		state.flags |= PointerState.RELEASED;
		state.setPosition(pos);
		// No easing is produced; callers of release get null.
		return null;
	}

	@Override
	public final void reset() {

	}

	@Override
	public final void start(Vec2 pos) {
		// Rearms the detector at this point and clears any pending trigger.
		handler.start(pos);
	}

	@Override
	public final void update(Vec2 newPos) {
		handler.trackMovement(newPos);
	}

	@Override
	public final boolean consumeTrigger() {
		return handler.consumeTriggered();
	}
}
