/*
 * Blends the from stop between to and target by the timeline's value. reset copies to into from.
 * timeline is the imported timing Tween, not this package's Tween.
 */
package com.talrilia.dunder2d.tween;

import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.k.color.ColorStop;
import com.talrilia.dunder2d.util2.MathUtil;

public final class ColorTween extends TweenBase {

	private final ColorStop from;
	private final ColorStop to;
	private final ColorStop target;
	private final Tween timeline;

	public ColorTween(
		ColorStop from,
		ColorStop to,
		ColorStop target,
		Tween tween) {
		this.from = from;
		this.to = to;
		this.target = target;
		this.timeline = tween;
	}

	@Override
	public void reset() {
		timeline.reset();
		from.color.set(to.color);
		from.position = to.position;
	}

	@Override
	public void step(float delta) {
		timeline.advance(delta);
		float percentageOfTweenCompleted = timeline.getValue();

		// Color and position read one progress value, so they stay in step.
		from.color.interpolate(to.color, target.color, percentageOfTweenCompleted);
		from.position = MathUtil.lerp(to.position, target.position, percentageOfTweenCompleted);
	}

	@Override
	public boolean isFinished() {
		return timeline.isFinished();
	}
}
