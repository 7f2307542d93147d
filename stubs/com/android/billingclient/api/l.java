// Billing listener of the store stand-in (see b_2).
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void a(int responseCode, List<j> skuDetails);
}
