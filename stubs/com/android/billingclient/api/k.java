// Sku-details query params of the billing stand-in (see b_2).
package com.android.billingclient.api;

import java.util.List;

public class k {
    final List<String> skus;

    private k(List<String> skus) {
        this.skus = skus;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> skus = List.of();

        public Builder a(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public Builder a(String skuType) {
            return this;
        }

        public k a() {
            return new k(skus);
        }
    }
}
