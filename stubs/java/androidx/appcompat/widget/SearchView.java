package androidx.appcompat.widget;

import android.content.Context;

/** Stand-in for appcompat's SearchView: the framework search view, handing its query events to {@link m}. */
public class SearchView extends android.widget.SearchView {
    /** The query text listener (OnQueryTextListener in a shrunk build). */
    public interface m {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public SearchView(Context context) {
        super(context);
    }

    public void setOnQueryTextListener(final m listener) {
        super.setOnQueryTextListener(new OnQueryTextListener() {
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
