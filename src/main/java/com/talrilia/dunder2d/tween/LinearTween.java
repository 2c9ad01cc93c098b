/*
 * Moves target.current by speed times delta on each step and never finishes. For example, speed 2
 * and delta 0.5 add 1.
 */
package com.talrilia.dunder2d.tween;

import com.talrilia.dunder2d.g.tween.FloatTween;

public final class LinearTween extends TweenBase {

	private FloatTween target;
	private float speed;

	public LinearTween(FloatTween target, float speed) {
		this.target = target;
		this.speed = speed;
	}

	@Override
	public void reset() {
		target.reset();
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void step(float delta) {
		target.current += speed * delta;
	}
}
