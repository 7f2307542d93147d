// A purchase of the billing stand-in (see b_2).
package com.android.billingclient.api;

public class g {
    private final String sku;
    private final String token;

    g(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String a() {
        return sku;
    }

    public String b() {
        return token;
    }
}
