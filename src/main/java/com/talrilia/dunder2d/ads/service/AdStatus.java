/*
 * Int load states rising from UNLOADED (0) through LOADING to READY; the class cannot be
 * instantiated.
 */
package com.talrilia.dunder2d.ads.service;

/**
 * Load status of one ad type, as AdStatusTracker keeps it.
 */
public final class AdStatus {
	public static final int UNLOADED = 0;
	public static final int LOADING = 1;
	public static final int READY = 2;

	private AdStatus() {}
}
