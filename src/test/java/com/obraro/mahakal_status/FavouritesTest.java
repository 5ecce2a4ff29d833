/*
 * Robolectric tests for favourites. They cover the favstatus table filled when the first status
 * list is shown, the heart button toggling a row's flag and icon, and the Favriot screen built
 * from the flagged rows, with its copy, send and share actions. The helpers read one SQL column
 * straight from FavouriteDbHelper and find which resource a heart drawable was created from.
 */
package com.obraro.mahakal_status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.status.FavouriteDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Favourites on the status list, and the favourites screen. */
public class FavouritesTest extends AppTestBase {
    /**
     * This suffix is appended to a status by the favourites screen's copy, send and share actions.
     */
    static final String SHARE_LINK = "\n\nLatest Mahakal Status- https://share.example/app";

    /**
     * Runs the query with bound arguments and returns the first column of each row as a string;
     * try-with-resources closes both the cursor and the helper.
     */
    static List<String> column(Context context, String sql, String... args) {
        List<String> values = new ArrayList<>();
        try (FavouriteDbHelper helper = new FavouriteDbHelper(context);
             Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /**
     * Returns the drawable resource the button currently shows, using Robolectric's record of
     * where the drawable was created from.
     */
    static int heart(View row, int id) {
        return shadowOf(((ImageButton) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theFirstListSeedsTheTableOnce() throws Exception {
        StatusViewActivity activity = showing("Aarti", 2);
        // After one list is shown, the test expects 5019 rows flagged '0' with integer ids from 1
        // to 5019. Opening a second screen must leave the count at 5019, so the seeding runs only
        // once.
        assertEquals(List.of("5019"), column(activity, "SELECT COUNT(*) FROM favstatus WHERE favstatus = '0'"));
        assertEquals(List.of("1", "5019"), column(activity, "SELECT MIN(CAST(id AS INTEGER)) FROM favstatus UNION ALL SELECT MAX(CAST(id AS INTEGER)) FROM favstatus"));
        StatusViewActivity again = startStatus("Aarti");
        waitFor(() -> rows(again.recyclerView).size() == 2);
        assertEquals(List.of("5019"), column(activity, "SELECT COUNT(*) FROM favstatus"));
    }

    @Test
    public void theHeartStoresAndClearsAFavouriteAndFollowsTheDatabase() throws Exception {
        StatusViewActivity activity = showing("Aarti", 2);
        View row = rows(activity.recyclerView).get(0);
        assertEquals(R.drawable.ic_favorite_border, heart(row, R.id.favtext));
        // A click switches the icon at once and writes the row with flag '1' and the status text
        // as itemtitle.
        row.findViewById(R.id.favtext).performClick();
        assertEquals(R.drawable.ic_favorite, heart(row, R.id.favtext));
        assertEquals(List.of("Jai Mahakal"), column(activity, "SELECT itemtitle FROM favstatus WHERE id = ? AND favstatus = '1'", "11"));

        row.findViewById(R.id.favtext).performClick();
        assertEquals(R.drawable.ic_favorite_border, heart(row, R.id.favtext));
        assertEquals(List.of(), column(activity, "SELECT id FROM favstatus WHERE favstatus = '1'"));

        // The flag is changed directly in the database. Rebinding the rows must read it back and
        // update both the icon and the entry's favStatus.
        new FavouriteDbHelper(activity).getWritableDatabase().execSQL("UPDATE favstatus SET favstatus = '1' WHERE id = ?", new Object[]{"13"});
        activity.statusAdapter.notifyItemRangeChanged(0, 2);
        waitFor(() -> heart(rows(activity.recyclerView).get(1), R.id.favtext) == R.drawable.ic_favorite);
        assertEquals("1", activity.statusList.get(1).favStatus);
    }

    Favriot openFavourites(StatusViewActivity activity) {
        // The toolbar's fav item only starts an intent; Favriot is built from that intent here
        // because Robolectric does not launch started activities itself.
        activity.onOptionsItemSelected(activity.mytoolbar.getMenu().findItem(R.id.fav));
        return Robolectric.buildActivity(Favriot.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theFavouritesScreenListsThemAndItsHeartRemovesOne() throws Exception {
        StatusViewActivity activity = showing("Aarti", 2);
        for (View row : rows(activity.recyclerView)) {
            row.findViewById(R.id.favtext).performClick();
        }
        Favriot favourites = openFavourites(activity);
        waitFor(() -> rows(favourites.recyclerView).size() == 2);
        View first = rows(favourites.recyclerView).get(0);
        assertEquals("Jai Mahakal", ((TextView) first.findViewById(R.id.htextstatusmain)).getText().toString());
        assertEquals("11", ((TextView) first.findViewById(R.id.hlistid)).getText().toString());
        // A favourite row shows the status text, its id and the category of the list it came from.
        assertEquals("Aarti", ((TextView) first.findViewById(R.id.htextauthor)).getText().toString());

        // After two clicks on the first row's heart, the test expects that row to be gone and only
        // id 13 to remain flagged.
        first.findViewById(R.id.hfavtext).performClick();
        first.findViewById(R.id.hfavtext).performClick();
        waitFor(() -> rows(favourites.recyclerView).size() == 1);
        View left = rows(favourites.recyclerView).get(0);
        assertEquals("Om Namah Shivaya", ((TextView) left.findViewById(R.id.htextstatusmain)).getText().toString());
        assertEquals(List.of("13"), column(activity, "SELECT id FROM favstatus WHERE favstatus = '1'"));

        // One click removes the last remaining favourite.
        left.findViewById(R.id.hfavtext).performClick();
        waitFor(() -> rows(favourites.recyclerView).isEmpty());
        assertEquals(List.of(), column(activity, "SELECT id FROM favstatus WHERE favstatus = '1'"));
    }

    @Test
    public void aFavouriteCanBeCopiedSentAndShared() throws Exception {
        StatusViewActivity activity = showing("Aarti", 2);
        // Row 1 is the status with id 13.
        rows(activity.recyclerView).get(1).findViewById(R.id.favtext).performClick();
        Favriot favourites = openFavourites(activity);
        waitFor(() -> rows(favourites.recyclerView).size() == 1);
        View row = rows(favourites.recyclerView).get(0);

        row.findViewById(R.id.hcopytext).performClick();
        ClipboardManager clipboard = (ClipboardManager) favourites.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the text plus SHARE_LINK on the clipboard, while the toast shows the text
        // alone.
        assertEquals("Om Namah Shivaya" + SHARE_LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Om Namah Shivaya", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.hwhatsapptext).performClick();
        Intent sent = shadowOf(favourites).getNextStartedActivity();
        // The send action targets one app by package name and carries the same text.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Om Namah Shivaya" + SHARE_LINK, sent.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.hsharetext).performClick();
        Intent chooser = shadowOf(favourites).getNextStartedActivity();
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Share wraps a plain send intent in a chooser titled choose one.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My application name", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Om Namah Shivaya" + SHARE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities(true), starting an intent that no activity resolves throws, and the
        // app reports that case with a toast.
        shadowOf(favourites.getApplication()).checkActivities(true);
        row.findViewById(R.id.hwhatsapptext).performClick();
        assertEquals("Whatsap not installed", ShadowToast.getTextOfLatestToast());
    }
}
