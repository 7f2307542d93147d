// Stand-in for the crash-reporting starter: nothing is reported here.
package a.a.a.a;

import android.content.Context;

public class c {
    public static void a(Context context, Object... kits) {
    }
}
