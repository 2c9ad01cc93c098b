/*
 * Holds target at one keyframe color at a time and moves to the next keyframe whenever the
 * timeline reaches the current keyframe's threshold. It never reports finished. It needs at least
 * one keyframe, because keyframes[0] is read on construction.
 */
package com.talrilia.dunder2d.tween;

import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorFade;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.util2.MathUtil;

public final class TweenCycle extends TweenBase {

	private final Color target;
	private final ColorFade[] keyframes;
	private final Tween timeline;
	private int index;

	public TweenCycle(
		Color target,
		ColorFade[] keyframes) {
		this.target = target;
		this.keyframes = keyframes;
		this.timeline = Tween.of(keyframes[0].threshold, Easing.ease);
		this.index = 0;
		apply();
	}

	@Override
	public void reset() {
		timeline.setDuration(keyframes[0].threshold);
		index = 0;
		apply();
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	protected void step(float delta) {
		timeline.advance(delta);
		if (timeline.isFinished()) {
			float overshoot = timeline.elapsed - timeline.duration;
			index = MathUtil.nextIndex(index, keyframes.length);
			timeline.setDuration(keyframes[index].threshold);
			// Carries the leftover time forward: with duration 1.0 and elapsed 1.2, an overshoot
			// of 0.2 goes into the next keyframe. Only one keyframe change happens per step.
			timeline.advance(overshoot);
		}
		apply();
	}

	private void apply() {
		target.set(keyframes[index].color);
	}
}
