/*
 * Points at the same Range object as Styles.Animation.menu.fade.outRange, so changing that range
 * also changes when the licences title fades.
 */
package com.talrilia.snake.config.menu.layout;

import com.talrilia.dunder2d.util.Range;
import com.talrilia.snake.theme.Styles;

/**
 * The part of a leaving transition in which the licences sheet's title fades out.
 */
public final class MenuTimings {
	
	public static final class licenses {
		public static final Range fadeOutRange = Styles.Animation.menu.fade.outRange;
	}
	
}
