// Stand-in for Google Play services ads: RewardedVideoAd. A load succeeds at once; a shown ad opens, starts, plays for a second on the main looper, then reports its reward and closes.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.c_2;

public final class b {
    private c listener;
    private boolean loaded;

    /** setRewardedVideoAdListener */
    public void a(c listener) {
        this.listener = listener;
    }

    /** loadAd(adUnitId, request) */
    public void a(String adUnitId, c_2 request) {
        // Loads at once and calls back before returning, ignoring both arguments; the real
        // rewarded ad loads asynchronously.
        loaded = true;
        if (listener != null) listener.g();
    }

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    /** show */
    public void b() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.h();
            listener.i();
            // the video plays for a second before it rewards and closes
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                listener.a(new a());
                listener.f();
            }, 1000);
        }
    }

    /** The no-argument call made right after getting the instance; it holds no state to change here. */
    public void c() {
    }

    /** resume(context) */
    public void a(Context context) {
    }

    /** pause(context) */
    public void b(Context context) {
    }

    /** destroy(context) */
    public void c(Context context) {
        loaded = false;
    }
}
