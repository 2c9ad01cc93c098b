/*
 * Connects to the billing client, keeps the shared PurchaseStore in step with it, and runs
 * purchase requests from the app. connect loads signature-checked entries into the store, consumes
 * the first outstanding entry that a product's resolvePurchase reports, requests details for every
 * product SKU, and counts down setupLatch as each outcome becomes known. purchase works on the UI
 * thread and stores one PendingPurchase. The update callback a(int, List), the consume callback
 * a(int) or flushPending later settles that request by queuing its onSuccess or followUp on the
 * DunderView and clearing it. connect must run before purchase can launch anything, and disconnect
 * lets connect run again.
 */
package com.talrilia.dunder2d.billing;

import android.app.Activity;

import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.z.DunderView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The instance is passed as the listener in createBillingClient, as the callback for the details
 * request in connect, and as the callback for the billingClient.a call in a(int, List), so its a
 * and b overrides receive those results.
 */
public final class BillingController implements com.android.billingclient.api.f, com.android.billingclient.api.i,
        com.android.billingclient.api.l, BillingManager {
    final Activity activity;
    private final DunderView view;
    final BillingErrorHandler errorHandler;
    final ProductCatalog catalog;
    /**
     * Counted down once per connect: when the connection fails or is lost, when nothing needs
     * consuming, or when the first consumption finishes.
     */
    final CountDownLatch setupLatch;
    /**
     * Filled only during connect, when consuming a startup entry succeeds; getPurchaseList hands
     * out this same object.
     */
    PurchaseList queuedPurchases;
    private final String publicKey;
    /**
     * Set by the connection-lost callback and cleared on a successful connect; purchase rebuilds
     * the client only when this is true and the client is not ready.
     */
    boolean serviceDisconnected;
    /**
     * Null before connect and after disconnect; connect refuses to run while it is set, and
     * purchase skips the flow while it is null.
     */
    com.android.billingclient.api.b billingClient;
    /**
     * Holds at most one request at a time; each result path clears it, and storing a new one drops
     * the old one without running its callbacks.
     */
    private Maybe<PendingPurchase> pendingRequest;

    public BillingController(Activity activity, DunderView view, ProductCatalog catalog, CountDownLatch setupLatch, BillingErrorHandler errorHandler, String publicKey) {
        this.activity = activity;
        this.view = view;
        this.catalog = catalog;
        this.setupLatch = setupLatch;
        this.errorHandler = errorHandler;
        this.publicKey = publicKey;
        this.serviceDisconnected = false;
        this.queuedPurchases = new PurchaseList();
        this.pendingRequest = Maybe.empty();
    }

    /**
     * disconnect sets the client back to null, so connect can be repeated only in connect and
     * disconnect pairs.
     */
    @Override
    public final void connect() {
        if (this.billingClient != null)
            throw new IllegalStateException("Already retrieved");
        this.billingClient = this.createBillingClient();
        this.startConnection(new Runnable() {
            @Override
            public final void run() {
                // Get purchases from store
                com.android.billingclient.api.h.a purchaseResult = BillingController.this.billingClient.a("inapp");
                // A result code other than 0 leaves the store's earlier list in place, which is
                // empty on the first connect.
                if (purchaseResult.b == 0) {
                    List<com.android.billingclient.api.h> purchases = new ArrayList<>();
                    // A null list still replaces the store contents with an empty list, and
                    // entries whose a and b fail the signature check are dropped, so they count as
                    // not owned.
                    if (purchaseResult.a != null)
                        for (com.android.billingclient.api.h purchase : purchaseResult.a)
                            if (SignatureVerifier.verify(BillingController.this.publicKey, purchase.a,
                                    purchase.b) == SignatureVerifier.VerifyResult.VERIFIED)
                                purchases.add(purchase);
                    BillingController.this.catalog.store.setPurchases(purchases);
                }

                // Consume the first outstanding purchase (if any)
                PurchaseList unrecognized = new PurchaseList();
                // InAppProduct always yields null here; SubscriptionProduct yields an entry when
                // its fallback SKU is in the store.
                for (int i = 0; i < BillingController.this.catalog.products.length; i++) {
                    ProductPurchase purchase = BillingController.this.catalog.products[i]
                            .resolvePurchase(BillingController.this.catalog.store);
                    if (purchase != null)
                        unrecognized.add(purchase);
                }

                // With nothing found the latch is released at once; otherwise the release waits
                // for the consume callback below.
                if (unrecognized.isEmpty())
                    BillingController.this.setupLatch.countDown();
                else {
                    // Only the first match, in catalog order, is handled per connect; any others
                    // stay in the store until a later connect.
                    final ProductPurchase unrecognizedPurchase = unrecognized.getItem(0);
                    final com.android.billingclient.api.h purchase = unrecognizedPurchase.purchase;
                    BillingController.this.billingClient.a(purchase.b(), new com.android.billingclient.api.f() {
                        @Override
                        public final void a(int responseCode) {
                            // On 0 the entry leaves the store, looked up by its a(), and joins
                            // queuedPurchases; on any other code it stays owned and nothing is
                            // queued, but the latch is released either way.
                            if (responseCode == 0) {
                                BillingController.this.catalog.store.removePurchase(purchase.a());
                                BillingController.this.queuedPurchases.add(unrecognizedPurchase);
                            }
                            BillingController.this.setupLatch.countDown();
                        }
                    });
                }

                // Retrieve product details
                com.android.billingclient.api.k.a skuDetailsParamsBuilder = new com.android.billingclient.api.k.a((byte) 0);
                // The type string and SKU list are written straight into the builder's a, which is
                // then sent as the request.
                skuDetailsParamsBuilder.a.a = "inapp";
                List<String> skus = new ArrayList<>();
                // Each SubscriptionProduct adds two SKUs and each InAppProduct one, so a catalog
                // with one of each asks for three.
                for (int i = 0; i < BillingController.this.catalog.products.length; i++)
                    skus.addAll(BillingController.this.catalog.products[i].getSkus());
                skuDetailsParamsBuilder.a.b = skus;
                com.android.billingclient.api.k params = skuDetailsParamsBuilder.a;
                // Sent without waiting for the consume callback; passing this routes the answer to
                // b(int, List), which fills the details that getPrice reads.
                BillingController.this.billingClient.a(params, BillingController.this);
            }
        }, new Runnable() {
            @Override
            public final void run() {
                // A failed connection releases the latch too, so anything waiting on it carries on
                // with whatever the store already held.
                BillingController.this.setupLatch.countDown();
            }
        });
    }

    /**
     * The controller becomes builder.b before the checks, so only a missing builder.a can make
     * them throw; each call builds a new client.
     */
    final com.android.billingclient.api.b createBillingClient() {
        com.android.billingclient.api.b.a builder = new com.android.billingclient.api.b.a(this.activity, (byte) 0);
        builder.b = this;
        if (builder.a == null)
            throw new IllegalArgumentException("Please provide a valid Context.");
        if (builder.b == null)
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        return new com.android.billingclient.api.c(builder.a, builder.b);
    }

    /**
     * Code 0 from the ready callback clears serviceDisconnected and runs onSuccess; any other code
     * runs onFailure, and a lost connection only sets the flag and releases the latch.
     */
    final void startConnection(final Runnable onSuccess, final Runnable onFailure) {
        this.billingClient.a(new com.android.billingclient.api.d() {
            @Override
            public final void a(int responseCode) {
                // The billing client is ready. You can query purchases here.
                if (responseCode == 0) {
                    BillingController.this.serviceDisconnected = false;
                    onSuccess.run();
                } else
                    onFailure.run();
            }

            // CountDownLatch.countDown has no effect once the count is zero, so a connection lost
            // later leaves the latch as it was.
            @Override
            public final void a() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                BillingController.this.serviceDisconnected = true;
                // A connection lost before setup finished still releases the latch, so the start
                // never waits on it forever.
                BillingController.this.setupLatch.countDown();
            }
        });
    }

    /**
     * Returns the live list rather than a copy.
     */
    @Override
    public final PurchaseList getPurchaseList() {
        return this.queuedPurchases;
    }

    /**
     * Details are replaced only on 0; until a successful answer arrives, getPrice finds nothing
     * and returns Price.EMPTY.
     */
    @Override
    public final void b(int responseCode, List<com.android.billingclient.api.j> details) {
        if (responseCode == 0)
            this.catalog.store.setDetails(details);
    }

    /**
     * A null id reports false; other ids go through findProduct, which throws for unknown ones.
     * Only the primary SKU counts, so a SubscriptionProduct owned just through its fallback reads
     * as not owned.
     */
    @Override
    public final boolean isOwned(ProductId productId) {
        if (productId != null) {
            String sku = this.catalog.findProduct(productId).getPrimarySku();
            return this.catalog.store.findPurchaseById(sku) != null;
        }
        return false;
    }

    /**
     * The SKU is the primary one until that is owned, then the fallback, matching what purchase
     * would launch; missing details give Price.EMPTY, and an unknown id throws.
     */
    @Override
    public final Price getPrice(ProductId productId) {
        String sku = this.catalog.resolveSku(
                this.catalog.findProduct(productId));
        com.android.billingclient.api.j detail = this.catalog.store.findDetailsById(sku);

        return detail != null ? PriceFormatter.formatPrice(detail) : Price.EMPTY;
    }

    /**
     * Four outcomes: with no client the request is stored and flushed; a ready client launches the
     * flow; a disconnected one is rebuilt and the flow retried once; otherwise onPurchaseFailed is
     * reported before the flush.
     */
    @Override
    public final void purchase(final PendingPurchase pending) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Without a billing client, skip the purchase flow
                if (BillingController.this.billingClient != null) {
                    // If ready, launch the purchase flow
                    if (BillingController.this.billingClient.a()) {
                        final String sku = BillingController.this.catalog.resolveSku(
                                BillingController.this.catalog.findProduct(pending.productId));
                        // Stored before the flow starts so the update callback a(int, List) can
                        // find it.
                        BillingController.this.storePendingRequest(pending);

                        com.android.billingclient.api.e.a flowParams = new com.android.billingclient.api.e.a((byte) 0);
                        flowParams.a.a = sku;
                        flowParams.a.b = "inapp";
                        BillingController.this.billingClient.a(BillingController.this.activity,
                                flowParams.a);
                        return;
                    }

                    // Reconnect if the service is disconnected
                    if (BillingController.this.serviceDisconnected) {
                        // The old client's b() is called before it is replaced, and the new
                        // connection's success branch launches the same flow as the ready case.
                        BillingController.this.billingClient.b();
                        BillingController.this.billingClient = BillingController.this.createBillingClient();
                        BillingController.this.startConnection(new Runnable() {
                            @Override
                            public final void run() {
                                final String sku = BillingController.this.catalog.resolveSku(
                                        BillingController.this.catalog.findProduct(pending.productId));
                                BillingController.this.storePendingRequest(pending);

                                com.android.billingclient.api.e.a flowParams = new com.android.billingclient.api.e.a((byte) 0);
                                flowParams.a.a = sku;
                                flowParams.a.b = "inapp";
                                BillingController.this.billingClient.a(BillingController.this.activity,
                                        flowParams.a);
                            }
                        }, new Runnable() {
                            @Override
                            public final void run() {
                                // On failure the error is shown, and the request is stored only so
                                // that flushPending can queue its followUp.
                                BillingController.this.errorHandler.onReconnectFailed();
                                BillingController.this.storePendingRequest(pending);
                                BillingController.this.flushPending();
                            }
                        });
                        return;
                    }

                    // Reached when the client exists but is neither ready nor marked disconnected;
                    // execution then falls through to the flush.
                    BillingController.this.errorHandler.onPurchaseFailed();
                }
                // Also reached with no client at all, where no error is reported; followUp, if
                // any, is queued and the request cleared.
                BillingController.this.storePendingRequest(pending);
                BillingController.this.flushPending();
            }
        });
    }

    final void storePendingRequest(PendingPurchase pending) {
        this.pendingRequest = Maybe.of(pending);
    }

    /**
     * A non-zero code, a null list or an empty list goes to flushPending, which can queue only
     * followUp. Entries that fail the signature check are skipped and leave the request pending.
     */
    @Override
    public final void a(int responseCode, List<com.android.billingclient.api.h> purchases) {
        if (responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            for (com.android.billingclient.api.h purchase : purchases)
                // Finish transaction once purchase is verified
                if (SignatureVerifier.verify(
                        this.publicKey, purchase.a, purchase.b) == SignatureVerifier.VerifyResult.VERIFIED) {
                    // True only when a request is pending, its product's primary SKU is already in
                    // the store, and the product is a subscription. For example, a
                    // SubscriptionProduct whose primary is owned had its fallback launched, and
                    // that entry goes to the call below with onSuccess deferred to a(int).
                    final boolean isSubscription = this.pendingRequest.isPresent()
                            && !this.catalog.isUnpurchased(
                            this.catalog.findProduct(this.pendingRequest.value.productId))
                            && this.catalog.findProduct(this.pendingRequest.value.productId).isSubscription();
                    // Consume it; success is reported once consumption finishes
                    if (isSubscription) {
                        this.billingClient.a(
                                purchase.b(),
                                this);
                    } else {
                        // Once the first verified entry clears the request, further entries in the
                        // same list are still added but queue nothing.
                        this.catalog.store.addPurchase(purchase);
                        if (this.pendingRequest.isPresent()) {
                            this.view.queueEvent(this.pendingRequest.value.onSuccess);
                            this.pendingRequest = Maybe.empty();
                        }
                    }
                }
        }
        // Otherwise run the follow-up callback, if any
        else
            this.flushPending();
    }

    final void flushPending() {
        // Only followUp is ever queued here, never onSuccess; the request is cleared even when
        // none was stored.
        Maybe<Runnable> onCompletion = this.pendingRequest.isPresent()
                ? this.pendingRequest.value.followUp
                : Maybe.<Runnable>empty();

        if (onCompletion.isPresent())
            this.view.queueEvent(onCompletion.value);
        this.pendingRequest = Maybe.empty();
    }

    /**
     * Answers the call made for subscriptions in a(int, List): 0 queues onSuccess if a request is
     * still pending, other codes report onConsumptionFailed, and the request is cleared in both
     * cases. The entry is not added to the store on this path.
     */
    @Override
    public final void a(int responseCode) {
        // If request is still pending, trigger success callback
        if (responseCode == 0) {
            if (this.pendingRequest.isPresent())
                this.view.queueEvent(this.pendingRequest.value.onSuccess);
        } else
            this.errorHandler.onConsumptionFailed();
        this.pendingRequest = Maybe.empty();
    }

    /**
     * Exceptions from b() are swallowed and the field cleared regardless, so connect may run
     * again; serviceDisconnected, pendingRequest and the store are left as they are.
     */
    @Override
    public final void disconnect() {
        if (this.billingClient != null) {
            try {
                this.billingClient.b();
            } catch (Exception ignored) {
            }
            this.billingClient = null;
        }
    }
}
