/*
 * Advances every child by the same delta on each step, and finishes only when all children have.
 * With no children it is finished at once.
 */
package com.talrilia.dunder2d.tween;

public final class TweenParallel extends TweenBase {

	private final Tween[] tweens;

	public TweenParallel(Tween... tweens) {
		this.tweens = tweens;
	}

	@Override
	public void reset() {
		for (int i = 0; i < tweens.length; i++) {
			tweens[i].reset();
		}
	}

	@Override
	public boolean isFinished() {
		for (int i = 0; i < tweens.length; i++) {
			Tween cycle = tweens[i];
			if (!cycle.isFinished()) return false;
		}
		return true;
	}

	@Override
	public void step(float delta) {
		for (int i = 0; i < tweens.length; i++) {
			tweens[i].advance(delta);
		}
	}
}
