/*
 * Runs MainActivity once under Robolectric against the backend named by the backend property. It
 * waits for the loading shimmer to hide, then prints the category tiles and whether the
 * no-connection bar is showing. The URLs are set on the unstarted activity because setup() runs
 * the lifecycle that uses them.
 */
package com.obraro.mahakal_status;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The start (see README), not part of the test run: does the host's part and runs MainActivity
 * under Robolectric against the backend stand-in at -Dbackend, then prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        String backend = System.getProperty("backend", "http://127.0.0.1:8080");
        // Sets up Picasso's provider under the authority derived from the app's package.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.obraro.mahakal_status.com.squareup.picasso");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().categoryUrl = backend + "/tbj/showcategory.php";
        controller.get().tokenUrl = backend + "/tbj/token.php";
        MainActivity activity = controller.setup().get();
        // Each pass idles the main looper for 20 ms of scheduler time and sleeps 10 ms of real
        // time so background loads can finish. The loop stops once the shimmer hides or after 10
        // real seconds.
        for (long end = System.currentTimeMillis() + 10_000; activity.shimmerLayout.getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // One more idle runs work posted during the pass that hid the shimmer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The RecyclerView here is a ScrollView whose only child is the LinearLayout of rows, so
        // that child's children are the tiles.
        ViewGroup tiles = (ViewGroup) activity.recyclerView.getChildAt(0);
        System.out.println("Categories shown: " + tiles.getChildCount());
        for (int i = 0; i < tiles.getChildCount(); i++) {
            System.out.println("  tile: " + ((TextView) tiles.getChildAt(i).findViewById(R.id.gridtext)).getText());
        }
        ArrayList<View> bar = new ArrayList<>();
        activity.coordinatorLayout.findViewsWithText(bar, "No Internet Cannection", View.FIND_VIEWS_WITH_TEXT);
        System.out.println(bar.isEmpty() ? "No snackbar." : "Snackbar: No Internet Cannection [RETRY]");
    }
}
