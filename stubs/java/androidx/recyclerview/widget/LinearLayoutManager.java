package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for androidx's LinearLayoutManager: the RecyclerView stand-in always lays rows out vertically. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * Ignores both arguments, which androidx's applies.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
