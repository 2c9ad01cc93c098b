/*
 * At rest the sheet hangs 0.15 below the centre (weights 0, 0); while waiting it hangs 1.6 below
 * the bottom edge (weight -1). A half width of 0.9 spans 1.8 of the viewport's 2 units, and sineIn
 * starts the slide slowly.
 */
package com.talrilia.snake.style.constants.dimens.menu;

import com.talrilia.dunder2d.g.geometry.AnchorWeights;
import com.talrilia.dunder2d.g.geometry.Placement;
import com.talrilia.dunder2d.g.geometry.TransformPair;
import com.talrilia.dunder2d.interpolation.Easing;

/**
 * A menu sheet: it rests a little below the centre (path start) and slides in from below the
 * screen (path end). size is its half width and width its corner radius.
 */
public final class Metrics {
	
	public static final TransformPair path = new TransformPair(
			Placement.of(new AnchorWeights(0f, 0f), 0f, -0.15f),
			Placement.of(new AnchorWeights(0f, -1f), 0f, -1.6f));
	public static final float size = 0.9f;
	public static final float width = 0.08f;
	public static final Easing transitionCurve = Easing.sineIn;
	
}
