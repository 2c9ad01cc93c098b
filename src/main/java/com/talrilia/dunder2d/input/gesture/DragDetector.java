/*
 * Latches whether a pointer has moved at least a fixed distance from the point given to start,
 * until that flag is read or rearmed.
 */
package com.talrilia.dunder2d.input.gesture;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util2.Geometry;

public final class DragDetector {

	private final Vec2 position;
	private final float threshold;
	private boolean triggered;

	public DragDetector(float threshold) {
		this.position = AbsVector.zero();
		this.threshold = threshold;
		this.triggered = false;
	}

	public final void start(Vec2 pos) {
		position.copyFrom(pos);
		triggered = false;
	}

	public final void trackMovement(Vec2 newPos) {
		// Distance is measured from the start point, not from the previous move; before any start
		// that point is the zero vector.
		if (Geometry.distance(position, newPos) >= threshold) {
			triggered = true;
		}
	}

	public final boolean consumeTriggered() {
		boolean result = triggered;
		triggered = false;
		return result;
	}

}
