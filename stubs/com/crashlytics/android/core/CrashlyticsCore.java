// Stand-in for the crash-reporting kit: nothing is reported here.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    public static final class Builder {
        public Builder disabled() {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
