// Sku details of the billing stand-in (see b_2).
package com.android.billingclient.api;

public class j {
    private final String sku;
    private final String price;

    j(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String a() {
        return sku;
    }

    public String b() {
        return price;
    }
}
