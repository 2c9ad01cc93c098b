// Stand-in for Google Play services ads: the internal MobileAds singleton (initialize, getRewardedVideoAdInstance).
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.reward.b;

public final class ake {
    private static final ake INSTANCE = new ake();

    /** getInstance */
    public static ake a() {
        return INSTANCE;
    }

    /** MobileAds.initialize(context, appId): the stand-in has nothing to set up. */
    public void a(Context context, String appId) {
    }

    /** MobileAds.getRewardedVideoAdInstance(context) */
    public b a(Context context) {
        return new b();
    }
}
