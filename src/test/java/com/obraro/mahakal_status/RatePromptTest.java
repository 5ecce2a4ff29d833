/*
 * Drives the rate prompt only through repeated openings of the status screen and the preferences
 * file the prompt keeps, then reads which AlertDialog is the latest. A new prompt shows as a new
 * dialog object, so assertSame against an earlier dialog means no prompt has appeared since.
 */
package com.obraro.mahakal_status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.rate.RateManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rate prompt of the status screen. */
public class RatePromptTest extends AppTestBase {
    /**
     * 86,400,000 ms. The tests step a minute or a second to either side of it.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Starts the status screen that many times and returns the last one, or null when times is 0.
     * Each opening counts toward the prompt.
     */
    StatusViewActivity open(int times) {
        StatusViewActivity activity = null;
        for (int i = 0; i < times; i++) {
            activity = startStatus("Aarti");
        }
        return activity;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper, so dialog results and started intents
        // are in place before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptsFromTheThirdOpening() {
        open(2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
        assertEquals("If you enjoy this app, would you take a moment to rate it? Thanks for your support!", shadowOf(dialog).getMessage().toString());
        assertEquals("Rate It Now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Remind Me Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals("No, Thanks", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void rateOpensTheStorePageAndEndsThePrompt() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // With the store package installed, the rate intent is expected to name it as its target
        // package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        StatusViewActivity activity = open(3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.obraro.mahakal_status", page.getDataString());
        assertEquals("com.android.vending", page.getPackage());
        open(2);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterWaitsADay() {
        open(3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        open(1);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        // Backdates the reminder time by a day and a second, so the next opening finds the wait
        // over and shows a new dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_remind_interval", System.currentTimeMillis() - DAY - 1000).commit();
        open(1);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }

    @Test
    public void noAndOptingOutEndThePrompt() {
        open(3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        open(1);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the preferences resets the opening count. After that, only the optedOut flag on
        // the shared RateManager instance keeps three more openings from prompting.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0).edit().clear().commit();
        RateManager.getInstance(RuntimeEnvironment.getApplication()).optedOut = true;
        open(3);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aDayHasElapsedOnlyAfterTwentyFourHours() {
        long now = System.currentTimeMillis();
        // 23 h 59 min ago is not a day, but a day and a second ago is. A time a minute ahead has
        // not elapsed even for zero days, and a day ago falls short of 25 days.
        assertFalse(RateManager.hasDaysElapsed(now - DAY + 60_000, 1));
        assertTrue(RateManager.hasDaysElapsed(now - DAY - 1000, 1));
        assertFalse(RateManager.hasDaysElapsed(now + 60_000, 0));
        assertFalse(RateManager.hasDaysElapsed(now - DAY, 25));
    }
}
