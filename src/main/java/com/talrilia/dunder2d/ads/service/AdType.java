/*
 * Ad formats; AdStatusTracker sizes its status array by this enum's count.
 */
package com.talrilia.dunder2d.ads.service;

public enum AdType {
	INTERSTITIAL,
	REWARDED_VIDEO
}
