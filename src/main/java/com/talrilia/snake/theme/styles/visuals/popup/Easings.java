/*
 * Worked ends: a start radius of 10 picks 4 seconds and 100 picks 12; radii between fall inside 4
 * to 12.
 */
package com.talrilia.snake.theme.styles.visuals.popup;

import com.talrilia.dunder2d.util.Range;

/**
 * Growth of a food counter: its start radius, placed within easeIn, picks the seconds within
 * easeOut it takes to grow back from its minimum.
 */
public final class Easings {
	
	public static final Range easeIn = Range.between(10f, 100f);
	public static final Range easeOut = Range.between(4f, 12f);
	
}
