/*
 * Wraps a rewarded-video object as the REWARDED_VIDEO AdService, and forwards activity resume,
 * pause and destroy to it along with the activity. The overridden c methods map to AdResult codes.
 * REWARDED and IS_NOT_LOADED carry the unit id from the latest show. LOADED and NOT_LOADED pass an
 * empty string instead, which AdServiceRouter ignores for those two codes. setListener must be
 * called before any callback runs.
 */
package com.talrilia.dunder2d.ads.admob;

import android.app.Activity;

import com.talrilia.dunder2d.ads.service.AdResult;
import com.talrilia.dunder2d.ads.service.AdResultListener;
import com.talrilia.dunder2d.ads.service.AdService;
import com.talrilia.dunder2d.ads.service.AdType;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.reward.c;

public final class RewardedAdService implements AdService, c {

	private final Activity activity;
	private final String unitId;
	private final com.google.android.gms.ads.reward.b rewardedAd;
	private AdResultListener listener;
	private String adUnitId;

	public RewardedAdService(Activity activity, String unitId, com.google.android.gms.ads.reward.b rewardedAd) {
		this.activity = activity;
		this.unitId = unitId;
		this.rewardedAd = rewardedAd;
	}

	@Override
	public AdType getType() {
		return AdType.REWARDED_VIDEO;
	}

	@Override
	public void setListener(AdResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void load() {
		// Loads by the constructor's unitId, not by the id later given to show.
		rewardedAd.a(unitId, new c_2.a().a());
	}

	@Override
	public void show(String adUnitId) {
		this.adUnitId = adUnitId;
		if (rewardedAd.a()) {
			rewardedAd.b();
		} else {
			// When rewardedAd.a() is false, IS_NOT_LOADED is reported at once, and the router
			// reacts by starting a reload.
			f();
		}
	}

	@Override
	public void onResume() { rewardedAd.a(activity); }

	@Override
	public void onPause() { rewardedAd.b(activity); }

	@Override
	public void onDestroy() { rewardedAd.c(activity); }

	@Override
	public void f() {
		listener.onResult(AdType.REWARDED_VIDEO, adUnitId, AdResult.IS_NOT_LOADED);
	}

	@Override
	public void a(com.google.android.gms.ads.reward.a reward) {
		listener.onResult(AdType.REWARDED_VIDEO, adUnitId, AdResult.REWARDED);
	}

	@Override
	public void g() {
		listener.onResult(AdType.REWARDED_VIDEO, "", AdResult.LOADED);
	}

	@Override
	public void a(int errorCode) {
		listener.onResult(AdType.REWARDED_VIDEO, "", AdResult.NOT_LOADED);
	}

	@Override
	public void h() { /* do nothing */ }

	@Override
	public void i() { /* do nothing */ }

	@Override
	public void j() { /* do nothing */ }
}
