/*
 * Robolectric tests for MainActivity covering the category list fetched from the local server, a
 * tile click opening StatusViewActivity, the error bar and its retry, and the push token post. The
 * tests expect tiles only for entries whose category is Mahakal, in server order.
 */
package com.obraro.mahakal_status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.status.TokenTaskListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The category tiles, opening a category, and the push token. */
public class CategoryScreenTest extends AppTestBase {
    /**
     * Two of the three entries are Mahakal. The first name has surrounding spaces, which the tile
     * shows as is but which reach the opened screen trimmed. The test expects each {base} image to
     * load from the served img/tile.png.
     */
    static final String CATEGORIES = "[{\"id\":\"1\",\"name\":\" Mahakal Aarti \",\"imgurl\":\"{base}/img/tile.png\",\"category\":\"Mahakal\"},"
            + "{\"id\":\"2\",\"name\":\"Ganesh\",\"imgurl\":\"{base}/img/tile.png\",\"category\":\"Ganesh\"},"
            + "{\"id\":\"3\",\"name\":\"Shiv Bhakti\",\"imgurl\":\"{base}/img/tile.png\",\"category\":\"Mahakal\"}]";

    @Test
    public void showsATilePerMahakalCategoryWithItsImage() throws Exception {
        serve("tbj/showcategory.php", CATEGORIES);
        Files.createDirectories(data.getRoot().toPath().resolve("img"));
        // A real PNG is served so that the decoded image can be checked by its width.
        Files.copy(Paths.get("stubs/data/img/tile.png"), data.getRoot().toPath().resolve("img/tile.png"));
        MainActivity activity = startMain();
        waitFor(() -> rows(activity.recyclerView).size() == 2);
        List<View> rows = rows(activity.recyclerView);
        assertEquals(" Mahakal Aarti ", ((TextView) rows.get(0).findViewById(R.id.gridtext)).getText().toString());
        assertEquals("Shiv Bhakti", ((TextView) rows.get(1).findViewById(R.id.gridtext)).getText().toString());
        assertEquals(View.GONE, activity.shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        ImageView image = rows.get(0).findViewById(R.id.gridimg);
        Drawable placeholder = image.getDrawable();
        // The placeholder from R.drawable.logo shows first, and the loaded bitmap replaces it
        // later, which is why a second wait follows.
        assertEquals(R.drawable.logo, shadowOf(placeholder).getCreatedFromResId());
        waitFor(() -> image.getDrawable() != placeholder);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertTrue(withText(activity.coordinatorLayout, "No Internet Cannection").isEmpty());
    }

    @Test
    public void tappingATileOpensItsStatusesAndFinishes() throws Exception {
        serve("tbj/showcategory.php", CATEGORIES);
        MainActivity activity = startMain();
        waitFor(() -> rows(activity.recyclerView).size() == 2);
        // Row 0 is the padded name. The extra carries it trimmed, and MainActivity finishes once
        // it has started the status screen.
        rows(activity.recyclerView).get(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Mahakal Aarti", next.getStringExtra("category"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkErrorShowsTheBarWhoseRetryRestarts() {
        MainActivity activity = startMain();
        // No category file is served, so the request fails and the error listener raises the bar.
        waitFor(() -> !withText(activity.coordinatorLayout, "RETRY").isEmpty());
        assertEquals(View.GONE, activity.shimmerLayout.getVisibility());
        // This drains any earlier started intent, so the next read returns the one the retry
        // launches.
        shadowOf(activity).getNextStartedActivity();
        withText(activity.coordinatorLayout, "RETRY").get(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The retry also dismisses the bar.
        assertTrue(withText(activity.coordinatorLayout, "RETRY").isEmpty());
    }

    @Test
    public void anEntryMissingAKeyIsSkippedWithTheBar() throws Exception {
        // The first entry lacks imgurl. The test expects that entry dropped, the next one still
        // added, and the no-internet bar shown exactly once.
        serve("tbj/showcategory.php", "[{\"id\":\"1\",\"name\":\"Mahakal Aarti\",\"category\":\"Mahakal\"},"
                + "{\"id\":\"3\",\"name\":\"Shiv Bhakti\",\"imgurl\":\"{base}/img/tile.png\",\"category\":\"Mahakal\"}]");
        MainActivity activity = startMain();
        waitFor(() -> rows(activity.recyclerView).size() == 1);
        assertEquals("Shiv Bhakti", ((TextView) rows(activity.recyclerView).get(0).findViewById(R.id.gridtext)).getText().toString());
        assertEquals(1, withText(activity.coordinatorLayout, "No Internet Cannection").size());
    }

    @Test
    public void theTokenIsPostedAndSavedOnceTheServerAnswers() {
        MainActivity activity = startMain();
        // getInstanceId() already holds a completed result here, so the token can be read directly
        // and compared with what the listener saves.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        waitFor(() -> token.equals(activity.getSharedPreferences("fbtoken", Context.MODE_PRIVATE).getString("token", null)));
        // The backend recorded exactly one form body: the token field followed by a trailing
        // ampersand.
        assertEquals(List.of("token=" + token + "&"), backend.forms);
    }

    @Test
    public void aServerErrorShowsTheToastAndSavesNothing() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket leaves a port with no listener, so the token post
        // fails with a connection error.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        MainActivity activity = startMain("http://127.0.0.1:" + closedPort + "/tbj/token.php");
        waitFor(() -> "somthing went wrong retry".equals(ShadowToast.getTextOfLatestToast()));
        // The token is saved only when the post succeeds, so after the failure the preference
        // stays unset.
        assertNull(activity.getSharedPreferences("fbtoken", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void aFailedTaskSendsNothing() {
        MainActivity activity = startMain();
        // This waits for the post from onCreate so that a count of one is the baseline.
        waitFor(() -> backend.forms.size() == 1);
        activity.token = null;
        // The task reports failure and its getResult throws, so the listener must check
        // isSuccessful before reading the result.
        new TokenTaskListener(activity).onComplete(new Task<InstanceIdResult>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public InstanceIdResult getResult() {
                throw new IllegalStateException("failed task");
            }

            @Override
            public Task<InstanceIdResult> addOnCompleteListener(OnCompleteListener<InstanceIdResult> listener) {
                return this;
            }
        });
        // A condition that is already true makes waitFor run just one pass of pending main-looper
        // tasks.
        waitFor(() -> true);
        assertNull(activity.token);
        assertEquals(1, backend.forms.size());
    }
}
