// Stand-in for the async layout inflater: inflates the layout, then hands the view over on the main thread.
package androidx.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void a(int layoutResId, d callback) {
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        new Handler(Looper.getMainLooper()).post(() -> callback.a(view));
    }

    public interface d {
        void a(View view);
    }
}
