// Stand-in for the remote config service. No server is reached: a fetch fails at once, nothing is
// activated, and every value reads as 0.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    public void d() {
    }

    public Task<Void> fetch() {
        return new Task<>(false);
    }

    // Nothing was fetched.
    public boolean activateFetched() {
        return false;
    }

    public long getLong(String key) {
        return 0L;
    }
}
