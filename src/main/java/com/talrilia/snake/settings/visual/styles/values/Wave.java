/*
 * With these values a segment strays at most 0.5 radians, moves at 0.6 × curve(magnitude) and
 * stops after 1 / 3 ≈ 0.33 s; ConstantValue gives every segment the same speed and stop time.
 */
package com.talrilia.snake.settings.visual.styles.values;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.o.value.ConstantValue;
import com.talrilia.dunder2d.o.value.Value;

/**
 * How the segments of a crashed snake scatter: each leaves within tolerance radians of the line
 * to the segment before it, at curve(magnitude) times speed, and stops after 1 / amplitude
 * seconds.
 */
public final class Wave {
	
	public static final Easing curve = Easing.sineOut;
	public static final float tolerance = 0.5f;
	public static final Value speed = new ConstantValue(0.6f);
	public static final Value amplitude = new ConstantValue(3f);
	
}
