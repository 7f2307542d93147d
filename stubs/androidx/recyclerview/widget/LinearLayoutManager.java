// Stand-in for RecyclerView's vertical layout manager; RecyclerView lays out its rows itself.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
}
