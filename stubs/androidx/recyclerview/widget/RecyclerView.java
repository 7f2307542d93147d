// Stand-in for RecyclerView: a vertical LinearLayout holding one bound item view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    // The list is always laid out top to bottom, so the manager carries nothing.
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(a_2 adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            w holder = adapter.a(this);
            holder.position = i;
            adapter.a(holder, i);
            addView(holder.a);
        }
    }

    public abstract static class a_2 {
        public abstract int a();

        public abstract w a(ViewGroup parent);

        public abstract void a(w holder, int position);
    }

    public static class w {
        public final View a;
        int position = -1;

        public w(View view) {
            a = view;
        }

        public final int e() {
            return position;
        }
    }
}
