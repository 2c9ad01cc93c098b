package com.talrilia.dunder2d.input.gesture;

import com.talrilia.dunder2d.g.geometry.Vec2;

/**
 * Pointer events together with drag detection.
 */
public interface PointerHandler extends PointerEvents {

	/**
	 * start sets the drag origin; consumeTrigger reports whether the drag threshold was crossed,
	 * then clears it.
	 */
	void start(Vec2 pos);

	void update(Vec2 newPos);

	boolean consumeTrigger();

}
