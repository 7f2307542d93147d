// Billing listener of the store stand-in (see b_2).
package com.android.billingclient.api;

public interface f {
    void a(int responseCode);
}
