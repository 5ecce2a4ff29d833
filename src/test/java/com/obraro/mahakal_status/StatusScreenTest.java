/*
 * Opens StatusViewActivity through the AppTestBase helpers. It checks what the rows show and what
 * each row button, menu item, back and the toolbar arrow start. Started intents are read with
 * getNextStartedActivity, which removes each intent as it is read, so every action is followed by
 * exactly one read of its own intent.
 */
package com.obraro.mahakal_status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The statuses of a category, their row actions, the menu, back and up. */
public class StatusScreenTest extends AppTestBase {
    /**
     * Reads the status text of each row in screen order, so the whole list can be compared at
     * once.
     */
    static List<String> texts(StatusViewActivity activity) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity.recyclerView)) {
            texts.add(((TextView) row.findViewById(R.id.textstatusmain)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsTheMahakalStatusesOfItsCategory() throws Exception {
        StatusViewActivity activity = showing("Aarti", 2);
        assertEquals(List.of("Jai Mahakal", "Om Namah Shivaya"), texts(activity));
        View row = rows(activity.recyclerView).get(0);
        // The first row shows the entry id, and its author field shows the category name.
        assertEquals("11", ((TextView) row.findViewById(R.id.listid)).getText().toString());
        assertEquals("Aarti", ((TextView) row.findViewById(R.id.textauthor)).getText().toString());
        assertEquals("Aarti", activity.mytoolbar.getTitle().toString());
        assertEquals(View.GONE, activity.shimmerLayout.getVisibility());
    }

    @Test
    public void latestStatusShowsEveryCategory() throws Exception {
        // A null category means statuses from every category, shown under the title Latest Status.
        StatusViewActivity activity = showing(null, 3);
        assertEquals(List.of("Jai Mahakal", "Har Har Mahadev", "Om Namah Shivaya"), texts(activity));
        assertEquals("Latest Status", activity.mytoolbar.getTitle().toString());
    }

    @Test
    public void networkErrorShowsTheBarWhoseRetryOpensTheCategories() {
        // Unlike the other tests, nothing is served here before opening, and the load is expected
        // to fail.
        StatusViewActivity activity = startStatus("Aarti");
        // Waits until a view with the text RETRY appears, since the failure arrives after the
        // screen has started.
        waitFor(() -> !withText(activity.coordinatorLayout, "RETRY").isEmpty());
        assertEquals(View.GONE, activity.shimmerLayout.getVisibility());
        withText(activity.coordinatorLayout, "RETRY").get(0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBadEntryShowsTheBarAndTheOthersStillShow() throws Exception {
        // The first entry has no text. It must be dropped and reported by the bar, while the
        // second entry still makes a row.
        serve("tbj/showsjs.php", "[{\"id\":\"11\",\"category\":\"Aarti\",\"type\":\"Mahakal\"},"
                + "{\"id\":\"13\",\"text\":\"Om Namah Shivaya\",\"category\":\"Aarti\",\"type\":\"Mahakal\"}]");
        StatusViewActivity activity = startStatus("Aarti");
        waitFor(() -> rows(activity.recyclerView).size() == 1);
        assertEquals(List.of("Om Namah Shivaya"), texts(activity));
        assertEquals(1, withText(activity.coordinatorLayout, "No Internet Cannection").size());
    }

    @Test
    public void copyPutsTheTextAndLinkOnTheClipboard() throws Exception {
        StatusViewActivity activity = showing("Aarti", 2);
        rows(activity.recyclerView).get(1).findViewById(R.id.copytext).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the text with LINK appended, while the toast shows the text alone.
        assertEquals("Om Namah Shivaya" + LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Om Namah Shivaya", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsappSendsTheTextOrSaysItIsMissing() throws Exception {
        StatusViewActivity activity = showing("Aarti", 2);
        View whatsapp = rows(activity.recyclerView).get(0).findViewById(R.id.whatsapptext);
        whatsapp.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Jai Mahakal" + LINK, sent.getStringExtra(Intent.EXTRA_TEXT));

        // From here on, Robolectric makes startActivity throw ActivityNotFoundException for
        // intents that nothing resolves. With no com.whatsapp package installed, the app must
        // answer with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        whatsapp.performClick();
        assertEquals("Whatsap not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersAChooser() throws Exception {
        StatusViewActivity activity = showing("Aarti", 2);
        rows(activity.recyclerView).get(0).findViewById(R.id.sharetext).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent in EXTRA_INTENT, so the subject and text are
        // checked on that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("My application name", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Jai Mahakal" + LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Calls the item handler directly instead of clicking, then returns the intent it started, or
     * null if it started none.
     */
    Intent select(StatusViewActivity activity, int id) {
        activity.onOptionsItemSelected(activity.mytoolbar.getMenu().findItem(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theMenuOpensItsPagesAndTheSearchView() {
        StatusViewActivity activity = startStatus("Aarti");
        Menu menu = activity.mytoolbar.getMenu();
        // Six items: the five that start pages below, plus the search item.
        assertEquals(6, menu.size());
        assertEquals(Favriot.class.getName(), select(activity, R.id.fav).getComponent().getClassName());
        assertEquals("https://play.google.com/store/search?q=pub%3AExampleDev&c=apps", select(activity, R.id.sotherapp).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.obraro.mahakal_status", select(activity, R.id.srate).getDataString());
        Intent policy = select(activity, R.id.spolicy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://www.freeprivacypolicy.com/privacy/view/YOUR_POLICY_ID", policy.getDataString());
        Intent report = select(activity, R.id.sreport);
        assertEquals(Intent.ACTION_SEND, report.getAction());
        assertEquals("com.google.android.gm", report.getPackage());
        assertArrayEquals(new String[]{"developer@mail.example"}, report.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback/Suggestion/Complain for Latest Mahakal Status", report.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[]{"cc@mail.example"}, report.getStringArrayExtra(Intent.EXTRA_CC));

        // The search item starts nothing, so no intent is queued.
        assertEquals(null, select(activity, R.id.menu1Search));
        // The action view can be cast to the framework SearchView because the appcompat SearchView
        // here extends it.
        SearchView search = (SearchView) menu.findItem(R.id.menu1Search).getActionView();
        assertEquals("Search Here Status", search.getQueryHint().toString());
    }

    @Test
    public void backAndTheToolbarArrowOpenTheCategories() {
        StatusViewActivity back = startStatus("Aarti");
        // Back must start the category list and finish this screen.
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());

        StatusViewActivity up = startStatus("Aarti");
        // The toolbar's up arrow is an ImageButton child, so every such child is clicked to reach
        // it.
        for (int i = 0; i < up.mytoolbar.getChildCount(); i++) {
            if (up.mytoolbar.getChildAt(i) instanceof ImageButton) {
                up.mytoolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        assertTrue(up.isFinishing());
    }
}
