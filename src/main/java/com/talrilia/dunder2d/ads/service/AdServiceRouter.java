/*
 * Sits between the ad services and the game. Each service reports to this router, which records
 * load state in AdStatusTracker. Only REWARDED and IS_NOT_LOADED are passed on to the outer
 * listener. An IS_NOT_LOADED result marks the type LOADING and starts a new load before it is
 * forwarded.
 */
package com.talrilia.dunder2d.ads.service;

import java.util.ArrayList;
import java.util.List;

public final class AdServiceRouter implements AdResultListener {

	public final AdStatusTracker statusTracker;
	public final AdService[] services;
	private final AdResultListener listener;

	public AdServiceRouter(AdResultListener listener, AdStatusTracker statusTracker, AdService... services) {
		this.listener = listener;
		this.statusTracker = statusTracker;
		this.services = services;
		// Runs before registration, so a router rejected for having two services of one type never
		// becomes any service's listener.
		checkConflicts();
		for (int i = 0; i < services.length; i++) {
			services[i].setListener(this);
		}
	}

	private void checkConflicts() {
		List<AdType> types = new ArrayList<AdType>(services.length);
		for (int i = 0; i < services.length; i++) {
			AdType currentType = services[i].getType();
			if (types.contains(currentType)) throw new IllegalArgumentException("Conflicting services for: " + currentType);
			types.add(currentType);
		}
	}

	public AdService getService(AdType type) {
		for (int i = 0; i < services.length; i++) {
			if (services[i].getType() == type) return services[i];
		}
		// Lookup is linear, and a type with no service throws rather than returning null.
		throw new IllegalArgumentException("No service for type: " + type);
	}

	@Override
	public void onResult(AdType type, String adUnitId, int result) {
		// Any result code other than these four is dropped without effect.
		if (result == AdResult.LOADED) {
			statusTracker.setStatus(type, AdStatus.READY);
		} else if (result == AdResult.NOT_LOADED) {
			statusTracker.setStatus(type, AdStatus.UNLOADED);
		} else if (result == AdResult.REWARDED) {
			notify(type, adUnitId, result);
		} else if (result == AdResult.IS_NOT_LOADED) {
			loadService(type);
			notify(type, adUnitId, result);
		}
	}

	public void loadService(AdType type) {
		statusTracker.setStatus(type, AdStatus.LOADING);
		getService(type).load();
	}

	private void notify(AdType type, String adUnitId, int result) {
		listener.onResult(type, adUnitId, result);
	}
}
