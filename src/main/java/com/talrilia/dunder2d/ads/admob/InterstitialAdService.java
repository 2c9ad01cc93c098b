/*
 * Wraps the h object as the INTERSTITIAL AdService. load passes a new object built through c_2.a
 * to interstitial.a. show calls interstitial.a() when interstitial.a.a() is true. The overridden
 * a_2 methods turn into AdResult codes for the listener: f gives LOADED, g gives IS_NOT_LOADED and
 * a(int) gives NOT_LOADED. Each code carries the unit id from the latest show. setListener must
 * come before any of these run, because listener is used without a null check.
 */
package com.talrilia.dunder2d.ads.admob;

import com.talrilia.dunder2d.ads.service.AdResult;
import com.talrilia.dunder2d.ads.service.AdResultListener;
import com.talrilia.dunder2d.ads.service.AdService;
import com.talrilia.dunder2d.ads.service.AdType;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

public final class InterstitialAdService extends a_2 implements AdService {

	private final h interstitial;
	private AdResultListener listener;
	private String adUnitId;

	public InterstitialAdService(h interstitialAd) {
		this.interstitial = interstitialAd;
	}

	@Override
	public AdType getType() {
		return AdType.INTERSTITIAL;
	}

	@Override
	public void setListener(AdResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void load() {
		interstitial.a(new c_2.a().a());
	}

	@Override
	public void show(String adUnitId) {
		// Stored before the check, so f, g and a(int) report against this unit id.
		this.adUnitId = adUnitId;
		if (interstitial.a.a()) {
			interstitial.a();
		} else {
			// When interstitial.a.a() is false, IS_NOT_LOADED is reported straight away through g.
			g();
		}
	}

	@Override
	public void onResume() { /* do nothing */ }

	@Override
	public void onPause() { /* do nothing */ }

	@Override
	public void onDestroy() { /* do nothing */ }

	@Override
	public void f() {
		listener.onResult(AdType.INTERSTITIAL, adUnitId, AdResult.LOADED);
	}

	@Override
	public void g() {
		listener.onResult(AdType.INTERSTITIAL, adUnitId, AdResult.IS_NOT_LOADED);
	}

	@Override
	public void a(int errorCode) {
		listener.onResult(AdType.INTERSTITIAL, adUnitId, AdResult.NOT_LOADED);
	}

	@Override
	public void h() { /* do nothing */ }

	@Override
	public void i() { /* do nothing */ }
}
