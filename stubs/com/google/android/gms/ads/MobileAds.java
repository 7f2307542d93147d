// Stand-in for the ad network's entry point. There is no ad network here: every ad load fails with
// no fill unless a test's own setTestFill(true) makes loads succeed.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean testFill;

    public static void initialize(Context context, String appId) {
    }

    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean hasTestFill() {
        return testFill;
    }
}
