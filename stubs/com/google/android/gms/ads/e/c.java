// Show callback of the rewarded-ad stand-in (see b_2).
package com.google.android.gms.ads.e;

public abstract class c {
    public void a(a_2 reward) {
    }

    // Closed.
    public void a() {
    }

    // Failed to show.
    public void b() {
    }
}
