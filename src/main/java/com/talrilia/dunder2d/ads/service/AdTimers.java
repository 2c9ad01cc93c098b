/*
 * Looks up the AdTimer for a type and answers whether its wait has passed. isExpired and
 * extendWait both start the timer lazily on first use.
 */
package com.talrilia.dunder2d.ads.service;

public final class AdTimers {

	private final AdTimer[] timers;

	public AdTimers(AdTimer... timers) {
		this.timers = timers;
	}

	public boolean isExpired(AdType type) {
		AdTimer currentTimer = getTimer(type);
		currentTimer.start();
		return currentTimer.elapsed() >= currentTimer.loadedAt;
	}

	public void restart(AdType type) {
		getTimer(type).reset();
	}

	// Pushes the start time forward so that at least a minimum wait remains.
	public void extendWait(AdType type) {
		AdTimer currentTimer = getTimer(type);
		currentTimer.start();
		long elapsed = currentTimer.elapsed();
		long additionalTime = (long) Math.round(3.5E10);
		// Worked example: loadedAt 50,000,000,000 and elapsed 40,000,000,000 give a remaining
		// 10,000,000,000. That is below additionalTime of 35,000,000,000, so startTime moves
		// forward by 25,000,000,000 and exactly additionalTime remains.
		long remainingTime = currentTimer.loadedAt - elapsed;
		if (remainingTime < additionalTime) {
			currentTimer.startTime += additionalTime - remainingTime;
		}
	}

	public AdTimer getTimer(AdType type) {
		for (int i = 0; i < timers.length; i++) {
			if (timers[i].type == type) {
				return timers[i];
			}
		}
		throw new IllegalArgumentException("Timer missing for: " + type);
	}
}
