/*
 * Handles the later button of the rate dialog by storing the current moment under the remind key
 * of the private rate preference file, then passing the clicked button id to the optional
 * callback.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * "Later" button click listener: stores now as the remind time, so the dialog waits
 * minDaysBetweenReminders.
 */
public final class NeutralButtonListener implements android.content.DialogInterface.OnClickListener {

    public final Context context;
    public final RateCallback callback;

    public NeutralButtonListener(Context context, RateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        // The stored value is a timestamp in epoch milliseconds taken at the click, not a length
        // of time.
        editor.putLong("android_rate_remind_interval", new Date().getTime());
        editor.apply();
        if (this.callback != null) {
            this.callback.onRateClick(which);
        }
    }
}
