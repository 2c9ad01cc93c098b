/*
 * Runs a BillingController inside a Robolectric activity with a view whose queueEvent runs each
 * Runnable at once, so callbacks finish before the next assertion. Error callbacks are recorded by
 * name in events. The latch of one is handed to the controller and must reach zero when connection
 * ends, whether it worked or not. The catalog holds one in-app product, NO_ADS.
 */
package com.talrilia.dunder2d.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.h;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.talrilia.dunder2d.z.DunderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class BillingControllerTest {
    /**
     * An anonymous ProductId that the tests use only as the same instance, passed to the catalog,
     * to isOwned and to the purchase.
     */
    private static final ProductId NO_ADS = new ProductId() {};
    private final List<String> events = new ArrayList<>();
    private final CountDownLatch latch = new CountDownLatch(1);

    private BillingController controller() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final DunderView view = new DunderView(activity) {
            // Running each event inline instead of deferring it keeps every callback on the test
            // thread, in call order.
            @Override public void queueEvent(final Runnable r) { r.run(); }
        };
        final BillingErrorHandler errors = new BillingErrorHandler() {
            @Override public void onConsumptionFailed() { events.add("consumption failed"); }
            @Override public void onPurchaseFailed() { events.add("purchase failed"); }
            @Override public void onReconnectFailed() { events.add("reconnect failed"); }
        };
        return new BillingController(activity, view, new ProductCatalog(new InAppProduct(NO_ADS, "no_ads")),
                latch, errors, "");
    }

    @Test
    public void storeStandInOwnsNothingAndEndsAPurchaseUnpaid() {
        final BillingController controller = controller();
        // Connecting counts the latch down to zero, so a caller waiting on it would not block.
        controller.connect();
        assertEquals(0, latch.getCount());
        assertFalse(controller.isOwned(NO_ADS));

        // Of the purchase's two runnables only the second runs, so the purchase ends unpaid but
        // the follow-up still happens, and no error is recorded.
        controller.purchase(new PendingPurchase(NO_ADS, () -> events.add("paid"), () -> events.add("follow-up")));

        assertEquals(List.of("follow-up"), events);
        assertFalse(controller.isOwned(NO_ADS));
    }

    @Test
    public void connectionLostBeforeSetupStillReleasesTheLatch() {
        final BillingController controller = controller();
        // The client is replaced before startConnection, so the connection goes through
        // LostClient, whose a(d) calls the listener's a() at once.
        controller.billingClient = new LostClient();
        controller.startConnection(() -> events.add("ready"), () -> events.add("failed"));
        assertEquals(0, latch.getCount());
        // Neither the ready nor the failed callback runs, yet the latch still reaches zero, so a
        // waiter is released even when setup never finishes.
        assertEquals(List.of(), events);
    }

    /** A billing client whose service disconnects before setup finishes. */
    private static final class LostClient extends com.android.billingclient.api.b {
        /**
         * Calls the listener's a() straight away, before any other client method has been used.
         */
        @Override public void a(final d listener) { listener.a(); }
        @Override public boolean a() { return false; }
        @Override public void b() {}
        @Override public h.a a(final String skuType) { return null; }
        @Override public void a(final String purchaseToken, final f listener) {}
        @Override public void a(final k params, final l listener) {}
        @Override public int a(final Activity activity, final e params) { return -1; }
    }
}
