// Interstitial ad of the ad stand-in: a load fails with no fill (3) unless MobileAds has test fill.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    private String adUnitId;
    private b_2 listener;
    private boolean loaded;

    public i(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        loaded = MobileAds.hasTestFill();
        if (!loaded) {
            listener.a(3);
        }
    }

    public boolean a() {
        return loaded;
    }

    // Shows a loaded ad, which the stand-in closes at once.
    public void b() {
        if (loaded) {
            loaded = false;
            listener.d();
        }
    }
}
