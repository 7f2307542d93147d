// Stand-in for the store's billing client. No store here: it answers unpaid, and only a test's own
// offerSkuDetails/handOverPurchase calls give it sku details or a purchase. Callbacks run at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private final PurchasesUpdatedListener purchasesListener;
    private final Map<String, SkuDetails> offered = new HashMap<>();
    private final Map<String, Purchase> owned = new LinkedHashMap<>(); // by token

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * The context is ignored here; the library's client uses it to reach the store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Reports setup finished with code 0 at once, where the library first connects to the store.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(0);
    }

    public void endConnection() {
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (offered.containsKey(sku)) {
                found.add(offered.get(sku));
            }
        }
        listener.onSkuDetailsResponse(0, found);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(0, new ArrayList<>(owned.values()));
    }

    // Reports a handed-over purchase of the flow's sku as bought, otherwise a cancel.
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (Purchase purchase : owned.values()) {
            if (params.details != null && purchase.getSku().equals(params.details.getSku())) {
                purchasesListener.onPurchasesUpdated(0, List.of(purchase));
                return 0;
            }
        }
        purchasesListener.onPurchasesUpdated(1, null);
        return 0;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        // Consuming removes the purchase, so later history calls no longer list it; the store's
        // history keeps consumed purchases.
        listener.onConsumeResponse(owned.remove(purchaseToken) != null ? 0 : 8);
    }

    public void offerSkuDetails(String sku, String price) {
        offered.put(sku, new SkuDetails(sku, price));
    }

    public void handOverPurchase(String sku, String token) {
        owned.put(token, new Purchase(sku, token));
    }
}
