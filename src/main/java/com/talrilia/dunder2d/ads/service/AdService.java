/*
 * Loads and shows one ad type; AdServiceRouter allows one service per getType.
 */
package com.talrilia.dunder2d.ads.service;

public interface AdService {

	AdType getType();
	void setListener(AdResultListener listener);
	void show(String adUnitId);
	void load();

	void onResume();
	void onPause();
	void onDestroy();
}
