// Interstitial ad listener of the ad stand-in (see MobileAds).
package com.google.android.gms.ads;

public abstract class b_2 {
    public void a() {
    }

    // Load failed.
    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    // Closed after a show.
    public void d() {
    }
}
