/*
 * The two ranges overlap from 0.3 to 0.7, so the button panel starts moving while the backdrop is
 * still moving.
 */
package com.talrilia.snake.content.style.layout;

import com.talrilia.dunder2d.util.Range;

/**
 * Pause panel: the gap between the stars and the best time, and the parts of the transition in
 * which the backdrop and the button panel move.
 */
public final class PauseStyle {
	
	public static final float labelSpacing = 0.04f;
	public static final Range backdropTiming = Range.between(0f, 0.7f);
	public static final Range panelTiming = Range.between(0.3f, 1f);
	
}
