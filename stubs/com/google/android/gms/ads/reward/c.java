// Stand-in for Google Play services ads: RewardedVideoAdListener.
package com.google.android.gms.ads.reward;

public interface c {
    /** onRewardedVideoAdLoaded */
    void g();

    /** onRewardedVideoAdFailedToLoad */
    void a(int errorCode);

    /** onRewarded */
    void a(a reward);

    /** onRewardedVideoAdClosed */
    void f();

    /** onRewardedVideoAdOpened */
    void h();

    /** onRewardedVideoStarted */
    void i();

    /** onRewardedVideoAdLeftApplication */
    void j();
}
