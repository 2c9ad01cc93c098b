/*
 * A single constant, 0.3 seconds, nested in normal, so callers read Timing.normal.duration.
 */
package com.talrilia.snake.settings.visual.styles.values;

/**
 * Duration, in seconds, of a colour change.
 */
public final class Timing {
	
	public static final class normal {
		public static final float duration = 0.3f;
	}
	
}
