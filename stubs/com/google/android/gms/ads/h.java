// Stand-in for Google Play services ads: InterstitialAd. A load succeeds at once; a shown ad opens and, a second later on the main looper, closes.
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
    /** The ad's inner state; a.a() is isLoaded. */
    public final State a = new State();
    private a_2 listener;

    public h(Context context) {
    }

    /** setImmersiveMode */
    public void a(boolean immersive) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** setAdListener */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(c_2 request) {
        // Loads at once and calls back before returning, ignoring the request; the real
        // InterstitialAd loads asynchronously.
        a.loaded = true;
        if (listener != null) listener.f();
    }

    /** show */
    public void a() {
        if (!a.loaded) return;
        a.loaded = false;
        if (listener != null) {
            listener.h();
            // the ad shows for a second before it closes
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(listener::g, 1000);
        }
    }

    public static final class State {
        boolean loaded;

        /** isLoaded */
        public boolean a() {
            return loaded;
        }
    }
}
