/*
 * Updates every ColorAnimator with the same delta on each step, all together, and is finished once
 * every animator's tween is. reset restarts each tween and calls update(0f), so each animator
 * shows its start state at once.
 */
package com.talrilia.dunder2d.tween;

import com.talrilia.dunder2d.timing.Tween;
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
			currentTween.tween.reset();
			currentTween.update(0f);
		}
	}

	@Override
	public void step(float delta) {
		for (int i = 0; i < tweens.length; i++) {
			tweens[i].update(delta);
		}
	}

	@Override
	public boolean isFinished() {
		for (int i = 0; i < tweens.length; i++) {
			Tween cycle = tweens[i].tween;
			if (!cycle.isFinished()) return false;
		}
		return true;
	}
}
