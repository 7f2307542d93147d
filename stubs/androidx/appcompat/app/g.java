// Stand-in for AppCompat's dialog: the framework Dialog with a theme.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class g extends Dialog {
    public g(Context context, int themeResId) {
        super(context, themeResId);
    }
}
