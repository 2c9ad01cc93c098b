/*
 * Measures the time since a start point against a wait drawn from AdClock. start resets only while
 * the timer is UNSTARTED, so repeated start calls keep the running measurement. reset takes
 * startTime from clock.now(), draws a new loadedAt and marks the timer STARTED.
 */
package com.talrilia.dunder2d.ads.service;

import com.talrilia.dunder2d.clock.Clock;

public final class AdTimer {

	private static final class TimerState {
		public static final int UNSTARTED = 1;
		public static final int STARTED = 2;
	}

	final AdType type;
	private final Clock clock;
	private final AdClock timeSource;
	long startTime;
	private int state;
	public long loadedAt;

	public AdTimer(
		AdType type, Clock clock, AdClock timeSource) {
		this.type = type;
		this.clock = clock;
		this.timeSource = timeSource;
		this.startTime = 0L;
		this.state = TimerState.UNSTARTED;
	}

	public void start() {
		if (state == TimerState.UNSTARTED) {
			reset();
		}
	}

	void reset() {
		startTime = clock.now();
		loadedAt = timeSource.nextInterval();
		state = TimerState.STARTED;
	}

	public long elapsed() {
		return clock.now() - startTime;
	}
}
