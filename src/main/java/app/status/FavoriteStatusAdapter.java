/*
 * Lists status texts, each row with buttons to favourite, copy, share, or send to one fixed app
 * package. Favourite flags live in a SQLite table, favstatus. onCreateViewHolder seeds the table
 * once per install, onBindViewHolder reads the flag for each row to pick the heart icon, and the
 * favourite button writes to it. Each holder owns three interstitial ads. A copy, send or share
 * click either acts at once or, when its ad is loaded, saves the text and shows the ad. The close
 * listener for that ad then finishes the action and loads the next ad.
 */
package app.status;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obraro.mahakal_status.R;

import java.util.ArrayList;

public class FavoriteStatusAdapter extends RecyclerView.Adapter<FavoriteStatusAdapter.StatusViewHolder> {
    /**
     * Assigned once, in the first onCreateViewHolder, before any holder is built. Click handlers
     * read this field when clicked.
     */
    public FavouriteDbHelper dbHelper;
    public Context context;
    /**
     * Rows index this list by adapter position, both when binding and in click handlers. It must
     * stay in step with what the adapter has been told.
     */
    public ArrayList<StatusItem> statuses;
    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText,idText,authorText,mainText;
        public ImageButton shareButton,whatsappButton,favoriteButton,copyButton;
        public ClipboardManager clipboardManager;
        public InterstitialAd copyAd,whatsappAd,shareAd;
        public ClipData clipData;
        public String copyText,whatsappText,shareText;

        /**
         * The constructor reads the outer adapter's context for the clipboard and the three ads,
         * so the adapter must have been built with a non-null context.
         */
        public StatusViewHolder(final View view) {
            super(view);
            statusText = view.findViewById(R.id.tvstatus1);
            idText = view.findViewById(R.id.listid);
            authorText = view.findViewById(R.id.textauthor);
            mainText = view.findViewById(R.id.textstatusmain);
            shareButton = view.findViewById(R.id.sharetext);
            whatsappButton = view.findViewById(R.id.whatsapptext);
            favoriteButton = view.findViewById(R.id.favtext);
            copyButton = view.findViewById(R.id.copytext);
            clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

            // Each holder starts three ad loads with the same unit id, one per action, so that
            // each action has its own loaded state.
            copyAd=new InterstitialAd(context);
            copyAd.setAdUnitId(context.getResources().getString(R.string.int_ad_unit_id));
            copyAd.loadAd(new AdRequest.Builder().build());

            whatsappAd=new InterstitialAd(context);
            whatsappAd.setAdUnitId(context.getResources().getString(R.string.int_ad_unit_id));
            whatsappAd.loadAd(new AdRequest.Builder().build());

            shareAd=new InterstitialAd(context);
            shareAd.setAdUnitId(context.getResources().getString(R.string.int_ad_unit_id));
            shareAd.loadAd(new AdRequest.Builder().build());

            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so a recycled holder
                    // acts on the item it currently shows.
                    StatusItem favClick = statuses.get(getAdapterPosition());
                    // favStatus must be non-null here. Items start with "0" when parsed and may be
                    // replaced by the column value during binding.
                    if (favClick.favStatus.equals("0")){
                        favClick.favStatus = "1";
                        String itemTitle = favClick.title;
                        String itemImage = favClick.imageUrl;
                        String itemID = favClick.id;
                        // Marking a favourite inserts a new row carrying the title, image and id
                        // with favstatus "1". It does not update the seeded row for that id.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("itemtitle", itemTitle);
                        contentValues.put("itmeimage", itemImage);
                        contentValues.put("id", itemID);
                        contentValues.put("favstatus", "1");
                        db.insert("favstatus", null, contentValues);
                        favoriteButton.setImageResource(R.drawable.ic_favorite);
                    }else{
                        // Unmarking updates the in-memory flag first, then passes the id to
                        // markUnfavourite and switches to the outline icon.
                        favClick.favStatus = "0";
                        dbHelper.markUnfavourite(favClick.id);
                        favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                    }
                }
            });

            // Each action first shows its interstitial if one is loaded; the ad listeners finish the action afterwards.
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (copyAd.isLoaded()){
                        // On the ad path, only the bare text is saved. The close listener appends
                        // the link suffix later, so both paths copy the same string.
                        copyText = mainText.getText().toString();
                        copyAd.show();
                    }else {
                        // The clipboard gets the text plus the link suffix, while the toast shows
                        // only the bare text.
                        clipData = ClipData.newPlainText("text", mainText.getText().toString() + "\n\nLatest Mahakal Status- https://link.example/status");
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(context, mainText.getText().toString(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            whatsappButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (whatsappAd.isLoaded()){
                        // Unlike copy, the WhatsApp and share paths add the suffix here at click
                        // time, so their close listeners use the saved text as it is.
                        whatsappText = mainText.getText().toString()+ "\n\nLatest Mahakal Status- https://link.example/status";
                        whatsappAd.show();
                    }else {
                        Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                        whatsappIntent.setType("text/plain");
                        whatsappIntent.setPackage("com.whatsapp");
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT,mainText.getText() + "\n\nLatest Mahakal Status- https://link.example/status");
                        // Without the target app installed, startActivity throws
                        // ActivityNotFoundException, and the click shows a toast instead of
                        // crashing.
                        try {
                            context.startActivity(whatsappIntent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(context, "Whatsap not installed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareAd.isLoaded()){
                        shareText = mainText.getText().toString()+ "\n\nLatest Mahakal Status- https://link.example/status";
                        shareAd.show();
                    }else {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT,mainText.getText().toString() + "\n\nLatest Mahakal Status- https://link.example/status");
                        // The chooser lets the user pick any app that accepts plain text.
                        context.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                    }
                }
            });
            // These listeners use the text captured at click time, not the current mainText. Each
            // ends by calling loadAd() with a fresh request, as the constructor does.
            copyAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The saved copyText was set by the last click that found the ad loaded, so
                    // closing the ad copies the text seen at that moment.
                    clipData = ClipData.newPlainText("text", copyText + "\n\nLatest Mahakal Status- https://link.example/status");
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(context, copyText, Toast.LENGTH_LONG).show();
                    copyAd.loadAd(new AdRequest.Builder().build());
                }
            });
            // The share listener builds the same chooser intent as the direct path, filled from
            // the saved shareText.
            shareAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT,shareText);
                    context.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                    shareAd.loadAd(new AdRequest.Builder().build());
                }
            });
            // A missing app is caught here as in the direct path, and the next ad is loaded
            // whether or not the send worked.
            whatsappAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT,whatsappText);
                    try {
                        context.startActivity(whatsappIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(context, "Whatsap not installed", Toast.LENGTH_SHORT).show();
                    }
                    whatsappAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }
    /**
     * The list is held by reference, not copied, so changes made by the caller are seen on the
     * next bind.
     */
    public FavoriteStatusAdapter(Context context, ArrayList<StatusItem> statuses) {
        this.statuses = statuses;
        this.context = context;
    }
    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One helper is made with the first holder and kept for the others.
        if (dbHelper == null) dbHelper = new FavouriteDbHelper(context);
        // The "firstStart" key in "prefs" defaults to true, so the seeding below runs until the
        // flag is written as false.
        SharedPreferences getPrefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean isFirstStart = getPrefs.getBoolean("firstStart", true);
        if (isFirstStart) {
            // On first launch, seed the table with a non-favourite row for every status id.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // One ContentValues is reused. Each pass overwrites "id" and "favstatus" before its
            // insert.
            ContentValues contentValues = new ContentValues();
            // The loop runs for i from 1 to 5019, giving 5019 rows, each with favstatus "0".
            for (int i = 1; i < 5020; i++) {
                contentValues.put("id", i);
                contentValues.put("favstatus", "0");
                db.insert("favstatus", null, contentValues);
            }
            // The flag is cleared only after every insert has been issued, so the seeding runs
            // once per install.
            SharedPreferences.Editor e = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
            e.putBoolean("firstStart", false);
            e.apply();
        }
        // Inflation comes after the seeding, so the table holds rows before the first bind queries
        // it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statuslist, parent, false);
        return new StatusViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final StatusViewHolder holder, int position) {
        // The item's id selects its rows in favstatus through a bound parameter rather than string
        // concatenation.
        StatusItem statusItem = statuses.get(position);
        final String itemId = statusItem.id;
        String selectQuery = "SELECT * FROM " + "favstatus" + " WHERE " + "id" + " = ?";
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(selectQuery, new String[]{itemId}, null);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try{
            // Each matching row overwrites favStatus, so with several rows for one id, such as a
            // seeded "0" and an inserted "1", the last row the cursor returns decides.
            while(cursor.moveToNext()) {
                int favColumn = cursor.getColumnIndex("favstatus");
                statusItem.favStatus = cursor.getString(favColumn);
                // A value other than "0" or "1", or no matching row, leaves the icon as the
                // recycled holder last showed it.
                if (statusItem.favStatus!=null && statusItem.favStatus.equals("1")) {
                    holder.favoriteButton.setImageResource(R.drawable.ic_favorite);
                } else if (statusItem.favStatus!=null && statusItem.favStatus.equals("0")) {
                    holder.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                }
            }
        }finally{
            if (cursor != null && !cursor.isClosed()) cursor.close();
            // The finally block closes the cursor and the database even if reading a row throws.
            db.close();
        }
        // The title fills both the visible status text and mainText. The click handlers read
        // mainText.
        holder.statusText.setText(statuses.get(position).title);
        holder.mainText.setText(statuses.get(position).title);
        holder.idText.setText(statuses.get(position).id);
        // authorText shows imageUrl, which the response parser fills with the status category.
        holder.authorText.setText(statuses.get(position).imageUrl);
    }
    @Override
    public int getItemCount() {
        return statuses.size();
    }
}
