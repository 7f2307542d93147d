// Rewarded ad of the ad stand-in: a load fails with no fill unless MobileAds has test fill; a shown
// ad grants its reward and closes at once.
package com.google.android.gms.ads.e;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.d_2;

public class b_2 {
    private final String adUnitId;
    private boolean loaded;

    public b_2(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void a(d_2 request, d callback) {
        loaded = MobileAds.hasTestFill();
        if (!loaded) {
            callback.a();
        }
    }

    public boolean a() {
        return loaded;
    }

    public void a(Activity activity, c callback) {
        if (loaded) {
            loaded = false;
            callback.a(new a_2());
            callback.a();
        }
    }
}
