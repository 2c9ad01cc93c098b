/*
 * Holds one shared float constant, computed once when the class is initialized.
 */
package com.talrilia.dunder2d.particle;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Constants {
	// 1 / sqrt(2), rounded to four decimal places
	public static final float SQRT_HALF;

	static {
		double raw = 1.0 / Math.sqrt(2.0);
		// 1/sqrt(2) is 0.70710678…, and HALF_UP at scale 4 rounds it to 0.7071 before the float
		// conversion.
		SQRT_HALF = new BigDecimal(raw).setScale(4, RoundingMode.HALF_UP).floatValue();
	}
}
