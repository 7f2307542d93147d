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

public class b_2 {
    private final i purchasesListener;
    private final Map<String, j> offered = new HashMap<>();
    private final Map<String, g> owned = new LinkedHashMap<>(); // by token

    private b_2(i purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private i listener;

        public Builder a(i listener) {
            this.listener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(listener);
        }
    }

    public void a(d listener) {
        listener.a(0);
    }

    public void a() {
    }

    public void a(k params, l listener) {
        List<j> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (offered.containsKey(sku)) {
                found.add(offered.get(sku));
            }
        }
        listener.a(0, found);
    }

    public void a(String skuType, h listener) {
        listener.a(0, new ArrayList<>(owned.values()));
    }

    // Reports a handed-over purchase of the flow's sku as bought, otherwise a cancel.
    public int a(Activity activity, e params) {
        for (g purchase : owned.values()) {
            if (params.details != null && purchase.a().equals(params.details.a())) {
                purchasesListener.a(0, List.of(purchase));
                return 0;
            }
        }
        purchasesListener.a(1, null);
        return 0;
    }

    public void a(String purchaseToken, f listener) {
        listener.a(owned.remove(purchaseToken) != null ? 0 : 8);
    }

    public void offerSkuDetails(String sku, String price) {
        offered.put(sku, new j(sku, price));
    }

    public void handOverPurchase(String sku, String token) {
        owned.put(token, new g(sku, token));
    }
}
