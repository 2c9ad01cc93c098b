/*
 * Receives pointer presses, moves and releases in world coordinates with timestamps; release may
 * hand back an easing.
 */
package com.talrilia.dunder2d.input.gesture;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.g.geometry.Vec2;

public interface PointerEvents {

	void reset();

	void press(Vec2 worldPos, long timestamp);

	void move(Vec2 worldPos, long timestamp);

	Easing release(Vec2 worldPos, long timestamp);

}
