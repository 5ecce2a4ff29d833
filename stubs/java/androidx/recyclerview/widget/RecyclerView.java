package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Stand-in for androidx's RecyclerView: a scrolling vertical list that, at each layout, shows one
 * row per adapter item, creating the rows it lacks and binding them, and binds every row again
 * after the adapter reports a change. A removed row's holder has no position from then on.
 */
public class RecyclerView extends ScrollView {
    public static final int NO_POSITION = -1;
    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private boolean changed;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rows.removeAllViews();
        holders.clear();
        requestLayout();
    }

    /**
     * Does nothing, so rows always stack vertically, whereas androidx's RecyclerView lets this
     * manager lay them out.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Binds during measure and keeps a view for every item, never recycling. Androidx's binds
        // only the rows in view and reuses the rest.
        if (adapter != null) {
            int count = adapter.getItemCount();
            while (holders.size() > count) {
                rows.removeView(holders.remove(holders.size() - 1).itemView);
            }
            for (int position = 0; position < count; position++) {
                boolean created = position == holders.size();
                if (created) {
                    holders.add(adapter.onCreateViewHolder(this, 0));
                    rows.addView(holders.get(position).itemView);
                }
                if (created || changed) {
                    holders.get(position).position = position;
                    adapter.onBindViewHolder(holders.get(position), position);
                }
            }
            changed = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyItemRemoved(int position) {
            if (recyclerView != null && position < recyclerView.holders.size()) {
                ViewHolder removed = recyclerView.holders.remove(position);
                removed.position = NO_POSITION;
                recyclerView.rows.removeView(removed.itemView);
            }
            notifyChanged();
        }

        /**
         * Rebinds every row, not only the given range as androidx's does.
         */
        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyChanged();
        }

        private void notifyChanged() {
            if (recyclerView != null) {
                recyclerView.changed = true;
                recyclerView.requestLayout();
            }
        }
    }
}
