/*
 * Eight factors named first to eighth, each multiplied by the gate radius: with radius 2, first
 * gives 0.7 and fourth gives 1.2.
 */
package com.talrilia.snake.theme.style.visuals.popup;

/**
 * Proportions of the gates, as factors of the gate radius.
 */
public final class Gate {
	
	public static final class dimensions {
		public static final float first = 0.35f;
		public static final float second = 0.25f;
		public static final float third = 0.3f;
		public static final float fourth = 0.6f;
		public static final float fifth = 0.55f;
		public static final float sixth = 0.15f;
		public static final float seventh = 0.25f;
		public static final float eighth = 0.3f;
	}
	
}
