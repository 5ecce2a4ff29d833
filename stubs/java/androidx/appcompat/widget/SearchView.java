/*
 * Extends the framework SearchView, whereas appcompat's own SearchView is a separate
 * LinearLayoutCompat subclass.
 */
package androidx.appcompat.widget;

import android.content.Context;

/** Stand-in for appcompat's SearchView: the framework search view, handing its query events to {@link OnQueryTextListener}. */
public class SearchView extends android.widget.SearchView {
    /** The query text listener. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public SearchView(Context context) {
        super(context);
    }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.onQueryTextChange(newText);
            }
        });
    }
}
