/*
 * Holds a current value and a target; setTarget and reset snap current to target. interpolate
 * ignores calls whose version is older than the last one applied.
 */
package com.talrilia.dunder2d.g.tween;

import com.talrilia.dunder2d.util.Maybe;

public final class FloatTween {
	public static final Maybe<FloatTween> POOL = Maybe.empty();

	public float current;
	public float target;
	private short version;

	public FloatTween(final float initial) {
		current = target = initial;
	}

	public final void setTarget(final float target) {
		this.target = target;
		reset();
	}

	public final void snap() {
		target = current;
	}

	public final void interpolate(final UpdateMode mode, final float ratio, final int version) {
		if (version >= this.version) {
			// A newer version first restarts from target before mode is applied.
			if (version > this.version) reset();
			current = mode.apply(target, current, ratio);
			this.version = (short)version;
		}
	}

	public final void scale(final float factor) {
		current = target * factor;
	}

	public final float ratio() {
		// A target of 0 gives an infinite or NaN ratio under float division.
		return current / target;
	}

	public final void reset() {
		current = target;
		version = 0;
	}
}
