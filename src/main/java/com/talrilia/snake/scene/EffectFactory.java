/*
 * Builds tweens for scene elements. grow and shrink wrap a pulse-driven scaling task into a float
 * tween on a target, and colorSourceFor makes a cycle that blinks a handle between its two
 * colours. Each call builds new objects, and colorSourceFor also replaces the handle's colour pair
 * as a side effect.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.g.drawing.Handle;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorFade;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.scaling.scale.LinearScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.tween.Tween;
import com.talrilia.dunder2d.tween.TweenCycle;
import com.talrilia.dunder2d.tween.TweenFloat;
import com.talrilia.dunder2d.tween.TweenTarget;
import com.talrilia.snake.theme.Styles;

public final class EffectFactory {
	
	/**
	 * The task starts from a float tween at 1.0 and runs the common pulse curve over the given
	 * seconds at the given power. It is started before it is returned, so callers receive a task
	 * that is already running.
	 */
	public static ScalingTask scaling(float power, float seconds) {
		ScalingTask task = new ScalingTask(new FloatTween(1.0f), new LinearScaling());
		task.start(Styles.Common.Pulse.curve, seconds, power);
		return task;
	}
	
	public static Tween grow(TweenTarget target) {
		return new TweenFloat(target, scaling(1.0f, 0.9f), false);
	}
	
	/**
	 * shrink differs from the short grow only in its power, 0.8 against 1.0; both run over 0.9
	 * seconds.
	 */
	public static Tween shrink(TweenTarget target) {
		return new TweenFloat(target, scaling(0.8f, 0.9f), false);
	}
	
	public static Tween grow(TweenTarget target, float seconds) {
		return new TweenFloat(target, scaling(1.0f, seconds), false);
	}
	
	/**
	 * Blinks the handle between its two colours: the handle gets its own copy of its first colour,
	 * which the returned cycle sets to the first and the second colour in turn.
	 */
	public static TweenCycle colorSourceFor(Handle handle) {
		final TwoColorSource colors = handle.pair;
		// Copying keeps colors.first unchanged, so it can still serve as a fade target while the
		// cycle overwrites blink.
		final Color blink = colors.first.copy();
		handle.pair = new TwoColorSource(blink, colors.second);
		return new TweenCycle(blink, new ColorFade[]{new ColorFade(colors.first), new ColorFade(colors.second)});
	}
	
}
