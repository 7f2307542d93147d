// Purchase-flow params of the billing stand-in (see b_2).
package com.android.billingclient.api;

public class e {
    final j details;

    private e(j details) {
        this.details = details;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private j details;

        public Builder a(j details) {
            this.details = details;
            return this;
        }

        public e a() {
            return new e(details);
        }
    }
}
