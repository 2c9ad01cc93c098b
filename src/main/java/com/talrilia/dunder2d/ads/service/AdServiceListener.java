/*
 * Told by AdStateMachine.onEnter which ad type and unit to show.
 */
package com.talrilia.dunder2d.ads.service;

public interface AdServiceListener {
	void onStatus(AdType type, String adUnitId);
	void onStatusAll(AdType[] types);
}
