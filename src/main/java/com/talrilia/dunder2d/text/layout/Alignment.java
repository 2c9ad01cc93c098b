package com.talrilia.dunder2d.text.layout;

public enum Alignment {
	
	LEFT {
		
		@Override
		public float align(float x, float width) {
			return x;
		}
		
	}, RIGHT {
		
		@Override
		public float align(float x, float width) {
			// The label ends exactly at x.
			return x - width;
		}
		
	}, CENTER {
		
		@Override
		public float align(float x, float width) {
			// Centers on x, so x 10 with width 4 starts at 8.
			return  x - width / 2;
		}
		
	};
	
	/**
	 * Calculate label start X
	 * @param x Specified draw position
	 * @param labelWidth Total label width
	 */
	
	public abstract float align(float x, float labelWidth);
	
}
