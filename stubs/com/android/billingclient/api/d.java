// Billing listener of the store stand-in (see b_2).
package com.android.billingclient.api;

public interface d {
    void a(int responseCode);
}
