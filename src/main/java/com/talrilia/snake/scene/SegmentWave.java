/*
 * Holds the body-wave state that SnakeChain.update reads and changes: the phase, the WaveTimer
 * that moves the wave along the parts, and an accumulator loaded with a random delay before each
 * wave.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Range;

public final class SegmentWave {
	
	public SegmentWave(WaveTimer wave, Accumulator bounce, Range bouncePeriod, SnakePart[] body) {
		this.timer = wave;
		this.bounce = bounce;
		this.easing = bouncePeriod;
		this.amplitude = 1.6f;
		this.segments = body;
		restart();
	}
	
	/**
	 * Called by the constructor and after each wave, so every wave begins in DELAY with a freshly
	 * drawn wait from the range.
	 */
	final void restart() {
		this.phase = Phase.DELAY;
		bounce.reset();
		bounce.add(easing.random());
	}
	
	int phase;
	final WaveTimer timer;
	final Accumulator bounce;
	private final Range easing;
	float amplitude;
	final SnakePart[] segments;
	
	static final class Phase {
		/**
		 * Indicates waiting state between waves.
		 */
		public static final int DELAY = 1;
		/**
		 * Indicates active wave state.
		 */
		public static final int ACTIVE = 2;
		
		private static final int[] VALUES = {
			DELAY,
			ACTIVE
		};
		
		protected Phase() {}
		
	}
	
	public static final Maybe<SegmentWave> DEFAULT_ANIMATION = Maybe.empty();
	
}
