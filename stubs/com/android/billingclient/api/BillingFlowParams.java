// Purchase-flow params of the billing stand-in (see BillingClient).
package com.android.billingclient.api;

/**
 * Only the sku details are kept here, while the library's params carry further purchase options.
 */
public class BillingFlowParams {
    final SkuDetails details;

    private BillingFlowParams(SkuDetails details) {
        this.details = details;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails details;

        public Builder setSkuDetails(SkuDetails details) {
            this.details = details;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(details);
        }
    }
}
