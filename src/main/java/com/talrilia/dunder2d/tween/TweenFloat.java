/*
 * Drives a ScalingTask and copies its actor value into a TweenTarget. It uses setValue when
 * reverse is true and setFrom otherwise.
 */
package com.talrilia.dunder2d.tween;

import com.talrilia.dunder2d.scaling.scale.ScalingTask;

public final class TweenFloat extends TweenBase {

	private final TweenTarget target;
	private final ScalingTask timeline;
	private final boolean reverse;

	public TweenFloat(
		TweenTarget target,
		ScalingTask tween,
		boolean reverse) {
		this.target = target;
		this.timeline = tween;
		this.reverse = reverse;
	}

	@Override
	public void reset() {
		timeline.scaling.reset();
		// Ticking by zero puts the start value in actor.current, which reset passes to setFrom
		// whatever reverse is.
		timeline.tick(0f);
		target.setFrom(timeline.actor.current);
	}

	@Override
	public boolean isFinished() {
		return timeline.scaling.isComplete();
	}

	@Override
	public void step(float delta) {
		timeline.tick(delta);
		float value = timeline.actor.current;
		if (reverse) {
			target.setValue(value);
		} else {
			target.setFrom(value);
		}
	}
}
