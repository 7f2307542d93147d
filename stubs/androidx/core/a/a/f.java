// Stand-in for core's font loader: no font resource is named, so the bubbles use the framework's bold typeface.
package androidx.core.a.a;

import android.content.Context;
import android.graphics.Typeface;

public class f {
    public static Typeface a(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
