// Stand-in for Play Billing 1.x: SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    /** onSkuDetailsResponse */
    void b(int responseCode, List<j> details);
}
