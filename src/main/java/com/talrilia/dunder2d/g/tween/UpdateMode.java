/*
 * Combines base, scale and current into a new value; with base 2, scale 3 and current 4,
 * ADD_RELATIVE gives 11 and SET_RELATIVE gives 9.
 */
package com.talrilia.dunder2d.g.tween;

public enum UpdateMode {
	SET_ABSOLUTE {
		@Override public final float apply(float base, float scale, float current) {
			return current;
		}
	},
	ADD_RELATIVE {
		@Override public final float apply(float base, float scale, float current) {
			return base * current + scale;
		}
	},
	SET_RELATIVE {
		@Override public final float apply(float base, float scale, float current) {
			return base * (current - 1) + scale;
		}
	}
	;

	public abstract float apply(final float base, float scale, final float current);
}
