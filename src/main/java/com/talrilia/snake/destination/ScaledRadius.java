/*
 * Keeps a radius with a lower bound and a precomputed growth rate, and shows the radius rounded to
 * tens on a counter label.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.snake.theme.styles.visuals.popup.Easings;

public final class ScaledRadius {
	public float radius;
	public final float minRadius;
	public final float growthRate;
	public final Accumulator effect;
	public final CounterLabel label;

	ScaledRadius (int startRadius, Accumulator effect, CounterLabel label) {
		// Example: startRadius 23 rounds to 20, so radius = 24.9 and minRadius = max(9.9, 10) =
		// 10; 24.9 rounds back to 20, so the label shows the rounded start.
		int roundedStart = roundToTen(Math.max(startRadius, 10));
		radius = roundedStart + 5 - 0.1f;
		minRadius = Math.max(roundedStart / 2 - 0.1f, 10.0f);
		// Precalculate growth rate
		float easeInTime = Easings.easeIn.unlerp(radius);
		float easeOutTime = Easings.easeOut.lerp(easeInTime);
		growthRate = (radius - minRadius) / easeOutTime;
		this.effect = effect;
		this.label = label;
		applyRadius();
	}

	public static int roundToTen (float value) {
		return Math.round(value / 10.f) * 10;
	}

	public final void applyRadius () {
		label.value = roundToTen(radius);
	}
}
