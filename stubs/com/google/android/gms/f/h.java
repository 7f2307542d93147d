// Stand-in for a background task of the service stand-ins: it is complete when made, so a
// completion listener runs at once.
package com.google.android.gms.f;

public class h<TResult> {
    private final boolean successful;

    public h(boolean successful) {
        this.successful = successful;
    }

    public boolean b() {
        return successful;
    }

    public h<TResult> a(c<TResult> listener) {
        listener.a(this);
        return this;
    }
}
