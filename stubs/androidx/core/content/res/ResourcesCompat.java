// Stand-in for core's font loader: no font resource is named, so the bubbles use the framework's bold typeface.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public class ResourcesCompat {
    public static Typeface getFont(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
