/*
 * Tracks a wave front along indexed elements, measured in index units. reset places the front at
 * minus its length, advance moves it by speed times tpf, and the queries report which elements it
 * covers and how strongly.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.util2.MathUtil;

public final class WaveTimer {
	
	public WaveTimer(float segments, float speed) {
		this.length = segments;
		this.halfLength = segments / 2f;
		this.startPosition = -segments;
		this.speed = speed;
	}
	
	private final float length, startPosition;
	public final float halfLength;
	
	private final float speed;
	
	public float position;
	
	public final void reset() {
		position = startPosition;
	}
	public final void advance(float tpf) {
		position += speed * tpf;
	}
	
	public final int firstIndex(int elementCount) {
		return MathUtil.clamp((int) Math.floor(position), 0, elementCount - 1);
	}
	public final int lastIndex(int elementCount) {
		return MathUtil.clamp((int) Math.ceil(position + length), 0, elementCount - 1);
	}
	
	// weight in [0, 1] of an element relative to the current wave position
	public final float weightAt(int elementIndex) {
		// The element's distance past position, as a fraction of the length, is mapped through a
		// shifted sine to 0 at both ends and 1 in the middle. For example, 0.7 / 2.8 = 0.25 gives
		// sin(0) · 0.5 + 0.5 = 0.5.
		return (float) Math.sin(MathUtil.clamp((elementIndex - position) / length, 0f, 1f) * 6.2831855f - (Angles.RIGHT_ANGLE)) * 0.5f + 0.5f;
	}
	
	public final boolean hasPassed(int elementIndex) {
		return (position >= elementIndex);
	}
	
}
