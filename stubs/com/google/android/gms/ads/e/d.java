// Load callback of the rewarded-ad stand-in (see b_2).
package com.google.android.gms.ads.e;

public abstract class d {
    // Load failed.
    public void a() {
    }
}
