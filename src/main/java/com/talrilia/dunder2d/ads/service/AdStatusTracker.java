/*
 * Holds one status per AdType in an array indexed by ordinal, each starting UNLOADED; every access
 * is synchronized on the tracker.
 */
package com.talrilia.dunder2d.ads.service;

public final class AdStatusTracker {

	private final int[] statuses = new int[AdType.values().length];

	public AdStatusTracker() {
		for (int i = 0; i < statuses.length; i++) {
			statuses[i] = AdStatus.UNLOADED;
		}
	}

	public synchronized void setStatus(AdType type, int result) {
		// For example, REWARDED_VIDEO, with ordinal 1, writes statuses[1].
		statuses[type.ordinal()] = result;
	}

	public synchronized int getStatus(AdType type) {
		return statuses[type.ordinal()];
	}

	public synchronized boolean isReady(AdType type) {
		return statuses[type.ordinal()] == AdStatus.READY;
	}
}
