package com.talrilia.dunder2d.tween;

import com.talrilia.dunder2d.geometry.timing.Timeline;
import com.talrilia.dunder2d.k.color.ColorAnimator;

public final class TweenSequence extends TweenBase {

	private final ColorAnimator[] tweens;

	public TweenSequence(ColorAnimator... tweens) {
		this.tweens = tweens;
	}

	@Override
	public void reset() {
		for (int i = 0; i < tweens.length; i++) {
			ColorAnimator currentTween = tweens[i];
			currentTween.timeline.reset();
			// A zero advance applies each animator's starting value immediately.
			currentTween.advance(0f);
		}
	}

	@Override
	public void step(float delta) {
		for (int i = 0; i < tweens.length; i++) {
			// Every animator advances each step; none waits for the previous one to finish.
			tweens[i].advance(delta);
		}
	}

	@Override
	public boolean isFinished() {
		for (int i = 0; i < tweens.length; i++) {
			Timeline cycle = tweens[i].timeline;
			if (!cycle.isFinished()) return false;
		}
		return true;
	}
}
