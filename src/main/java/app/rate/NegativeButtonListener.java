/*
 * Handles the decline button of the rate dialog by writing false under the show-dialog key of the
 * private rate preference file, then passing the clicked button id to the optional callback. The
 * write comes first, so a callback that reads the preferences already sees the flag cleared.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "No" button click listener: clears android_rate_is_agree_show_dialog, so the dialog never shows
 * again.
 */
public final class NegativeButtonListener implements android.content.DialogInterface.OnClickListener {

    public final Context context;
    public final RateCallback callback;

    public NegativeButtonListener(Context context, RateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        editor.putBoolean("android_rate_is_agree_show_dialog", false);
        editor.apply();
        // The callback is optional; with a null callback the preference is still written.
        if (this.callback != null) {
            this.callback.onRateClick(which);
        }
    }
}
