// Settings of the remote config stand-in (see FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

public class g {
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public Builder a() {
            return this;
        }

        public g b() {
            return new g();
        }
    }
}
