// Stand-in for Google Play services ads: RewardItem, the reward a rewarded video reports.
package com.google.android.gms.ads.reward;

/**
 * Empty: it has no type or amount, which the real RewardItem reports.
 */
public final class a {
}
