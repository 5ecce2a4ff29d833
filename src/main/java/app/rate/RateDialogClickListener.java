/*
 * Handles the dialog's positive button: it builds a view intent for this app's store listing,
 * picking the link form from config.storeType, and starts it. It then clears the preference flag
 * that RateManager reads before showing the dialog, so the prompt stops appearing, and finally
 * reports the click to the optional callback.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

/**
 * "OK" button click listener
 */
public final class RateDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public final RateConfig config;
    public final Context context;
    public final RateCallback callback;

    public RateDialogClickListener(RateConfig config, Context context, RateCallback callback) {
        this.config = config;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        if (this.config.storeType == StoreType.GOOGLEPLAY) {
            String packageName = this.context.getPackageName();
            intent = new Intent(Intent.ACTION_VIEW, (packageName != null) ?
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName) : null);
            boolean hasPlayStore = false;
            PackageManager packageManager = this.context.getPackageManager();
            // Scans every installed app for the store package; when it is found, the intent is
            // pinned to it so the listing opens there instead of in whatever handles the web link.
            List<ApplicationInfo> list = packageManager.getInstalledApplications(0);
            for (ApplicationInfo applicationInfo : list) {
                if (applicationInfo.packageName.equals("com.android.vending")) {
                    hasPlayStore = true;
                    break;
                }
            }
            if (hasPlayStore) {
                intent.setPackage("com.android.vending");
            }
        } else {
            // Every store type other than GOOGLEPLAY gets the amzn scheme link.
            String packageName = context.getPackageName();
            intent = new Intent(Intent.ACTION_VIEW, (packageName != null) ? Uri.parse("amzn://apps/android?p=" + packageName) : null);
        }
        this.context.startActivity(intent);
        SharedPreferences.Editor editor = this.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        // This is the same file and key that RateManager.showRateDialogIfNeeded checks; once
        // false, that method returns false from then on.
        editor.putBoolean("android_rate_is_agree_show_dialog", false);
        editor.apply();
        if (this.callback != null) {
            this.callback.onRateClick(which);
        }
    }
}
