// Completion listener of the task stand-in (see h).
package com.google.android.gms.f;

public interface c<TResult> {
    void a(h<TResult> task);
}
