// Stand-in for the async layout inflater: inflates the layout, then hands the view over on the main thread.
package androidx.asynclayoutinflater.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

public class AsyncLayoutInflater {
    private final Context context;

    public AsyncLayoutInflater(Context context) {
        this.context = context;
    }

    public void inflate(int layoutResId, OnInflateFinishedListener callback) {
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        new Handler(Looper.getMainLooper()).post(() -> callback.onInflateFinished(view));
    }

    public interface OnInflateFinishedListener {
        void onInflateFinished(View view);
    }
}
