/*
 * Int codes an ad service reports, 1 to 4, plus two alias names.
 */
package com.talrilia.dunder2d.ads.service;

/**
 * What an ad service reports to its AdResultListener. IS_NOT_LOADED means the ad closed or was not
 * available; REWARDED comes before it when a rewarded video was watched.
 */
public final class AdResult {
	public static final int LOADED = 1;
	public static final int NOT_LOADED = 2;
	public static final int REWARDED = 3;
	public static final int IS_NOT_LOADED = 4;

	/**
	 * The aliases share their values, so COMPLETED equals REWARDED and a switch can list only one
	 * name from each pair.
	 */
	public static final int COMPLETED = REWARDED;
	public static final int CANCELLED = IS_NOT_LOADED;

	private AdResult() {}
}
