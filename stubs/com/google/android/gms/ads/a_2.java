// Stand-in for Google Play services ads: AdListener (every callback does nothing unless overridden).
package com.google.android.gms.ads;

public abstract class a_2 {
    /** onAdLoaded */
    public void f() {
    }

    /** onAdFailedToLoad */
    public void a(int errorCode) {
    }

    /** onAdClosed */
    public void g() {
    }

    /** onAdOpened */
    public void h() {
    }

    /** onAdLeftApplication */
    public void i() {
    }
}
