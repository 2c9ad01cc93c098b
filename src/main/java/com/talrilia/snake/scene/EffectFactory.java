package com.talrilia.snake.scene;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.scaling.scale.LinearScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.tween.Tween;
import com.talrilia.dunder2d.tween.TweenFloat;
import com.talrilia.dunder2d.tween.TweenTarget;
import com.talrilia.snake.theme.Styles;

public final class EffectFactory {
	
	/**
	 * The task is started before it is returned, so callers receive a tween already running from
	 * 1.0 along the common pulse curve.
	 */
	public static ScalingTask scaling(float power, float seconds) {
		ScalingTask task = new ScalingTask(new FloatTween(1.0f), new LinearScaling());
		task.start(Styles.Common.Pulse.curve, seconds, power);
		return task;
	}
	
	public static Tween grow(TweenTarget target) {
		// grow uses power 1.0 over 0.9, while shrink uses 0.8 over 0.9.
		return new TweenFloat(target, scaling(1.0f, 0.9f), false);
	}
	
	public static Tween shrink(TweenTarget target) {
		return new TweenFloat(target, scaling(0.8f, 0.9f), false);
	}
	
	public static Tween grow(TweenTarget target, float seconds) {
		return new TweenFloat(target, scaling(1.0f, seconds), false);
	}
	
}
