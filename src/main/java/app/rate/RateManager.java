/*
 * Tracks launch count and first-launch time in a private preference file and decides from them
 * whether to show the rate dialog. Callers get the shared instance from getInstance, may change
 * its public thresholds, and call onAppLaunched on each start. They then call the static
 * showRateDialogIfNeeded, which compares the stored values with the thresholds through
 * hasDaysElapsed and builds an AlertDialog from RateConfig.
 */
package app.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Date;

/**
 * Decides when the rate dialog is shown (singleton)
 */
public final class RateManager {

    /**
     * Shared instance; showRateDialogIfNeeded reads it directly, so getInstance must have run
     * before it.
     */
    public static RateManager instance;

    public final Context context;
    public final RateConfig config;

    public int minDaysSinceInstall = 10;
    public int minLaunchTimes = 10;
    public int minDaysBetweenReminders = 1;
    public boolean optedOut = false;

    /**
     * @param context - app context is required
     */
    public RateManager(Context context) {
        this.config = new RateConfig();
        // Keeps the application context so the long-lived singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * @param context - app context is required
     * @return instance (singleton)
     */
    public static RateManager getInstance(Context context) {
        // The lock is taken only while the instance is null; the first caller's context is the one
        // kept, and later contexts are ignored.
        if (instance == null) {
            synchronized (RateManager.class) {
                if (instance == null) {
                    instance = new RateManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Use this method to check whether is it time to show the Dialog,
     * if answer is yes - show it & return true
     */
    public static boolean showRateDialogIfNeeded(Activity activity) {
        // The checks short-circuit, so opting out stops at once. Missing keys default so that an
        // unset flag means show, a launch count of 0 fails any positive minimum, and a date of 0
        // counts as long past, so both day checks pass.
        boolean shouldShow = !instance.optedOut
                && instance.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                        .getBoolean("android_rate_is_agree_show_dialog", true)
                && instance.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                        .getInt("android_rate_launch_times", 0) >= instance.minLaunchTimes
                && hasDaysElapsed(instance.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                        .getLong("android_rate_install_date", 0L), instance.minDaysSinceInstall)
                && hasDaysElapsed(instance.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                        .getLong("android_rate_remind_interval", 0L), instance.minDaysBetweenReminders);
        if (shouldShow) {
            // When the activity is finishing no dialog is built, yet the method still returns the
            // computed result.
            if (!activity.isFinishing()) {
                RateConfig config = instance.config;

                // Lollipop devices get the custom dialog style
                final int sdkVersion = Build.VERSION.SDK_INT;
                // Style 0 leaves the builder on the activity theme's default alert dialog style.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                (sdkVersion == Build.VERSION_CODES.LOLLIPOP || sdkVersion == Build.VERSION_CODES.LOLLIPOP_MR1)
                        ? RateDialogStyles.CustomLollipopDialogStyle : 0);
                // An explicit text in the config wins over its resource id; the same rule holds
                // for the title and each button.
                builder.setMessage(config.message != null
                        ? config.message : activity.getString(config.messageResId));
                if (config.showTitle) {
                    builder.setTitle(config.title != null
                            ? config.title : activity.getString(config.titleResId));
                }
                builder.setCancelable(config.cancelable);
                builder.setPositiveButton(config.positiveText != null
                        ? config.positiveText : activity.getString(config.positiveResId),
                        new RateDialogClickListener(config, activity, null));
                if (config.showNeutral) {
                    builder.setNeutralButton(config.neutralText != null
                                    ? config.neutralText : activity.getString(config.neutralResId),
                            new NeutralButtonListener(activity, null));
                }
                if (config.showNegative) {
                    builder.setNegativeButton(config.negativeText != null
                                    ? config.negativeText : activity.getString(config.negativeResId),
                            new NegativeButtonListener(activity, null));
                }
                builder.create().show();
            }
        }
        return shouldShow;
    }

    /**
     * Use this method (in onCreate) to increment the counter
     */
    public void onAppLaunched() {
        // The install date is written once, on the first call, as current epoch milliseconds;
        // later calls find it non-zero and leave it alone.
        if (context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        // Read, add one, write back: after the third call the count is 3, which meets a
        // minLaunchTimes of 3.
        int launchTimes = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();
    }

    /**
     * Launch Date receiver
     *
     * @param since - launch date number in ms since Jan 01 1970
     * @param days  - minimum count of days from the first app launch
     * @return true if received count of days is at least the required count
     */
    public static boolean hasDaysElapsed(long since, int days) {
        long elapsed = new Date().getTime() - since;
        // 24L makes the product long, so large day counts cannot overflow int: 1 day is 86,400,000
        // ms, and 30 days is 2,592,000,000, above the int maximum.
        return elapsed >= 24L * 60 * 60 * 1000 * days;
    }
}
