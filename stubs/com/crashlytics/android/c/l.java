// Stand-in for the crash-reporting kit: nothing is reported here.
package com.crashlytics.android.c;

public class l {
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public Builder a() {
            return this;
        }

        public l b() {
            return new l();
        }
    }
}
