/*
 * Receives an ad result code for a type and unit id.
 */
package com.talrilia.dunder2d.ads.service;

public interface AdResultListener {
	void onResult(AdType type, String adUnitId, int result);
}
