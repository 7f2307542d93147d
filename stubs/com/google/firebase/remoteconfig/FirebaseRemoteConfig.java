// Stand-in for the remote config service. No server is reached: a fetch fails at once, nothing is
// activated, and every value reads as 0.
package com.google.firebase.remoteconfig;

import com.google.android.gms.f.h;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void a(g settings) {
    }

    public void d() {
    }

    // Fetch.
    public h<Void> c() {
        return new h<>(false);
    }

    // Activate: nothing was fetched.
    public boolean b() {
        return false;
    }

    public long b(String key) {
        return 0L;
    }
}
