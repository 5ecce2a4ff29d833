/*
 * Binds a list of status entries to rows that have copy, share, WhatsApp and favourite buttons.
 * Each row holder loads three interstitial ads of its own. When a button's ad is loaded, the click
 * saves the text and shows the ad, and the matching onAdClosed listener then does the action and
 * loads a fresh ad. When the ad is not loaded, the click does the action at once. A favourite
 * click marks the entry unfavourite in the database and removes it from the shared list.
 */
package app.status;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

public class StatusAdapter extends RecyclerView.Adapter {


    /**
     * Shared with the caller. Favourite clicks remove entries from it, and getItemCount reads its
     * size.
     */
    public ArrayList<StatusEntry> statuses;
    public Context context;

    public FavouriteDbHelper favDb;

    /**
     * favDb stays null until the first row holder is created.
     */
    public StatusAdapter(    Context context,    ArrayList<StatusEntry> arrayList) {
    this.context=context;
        this.statuses = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the statusfav layout with attachToRoot false, because
        // RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statusfav, parent, false);
        // Made with the first holder and kept. All favourite clicks read this adapter-wide field,
        // so it must be set before any click.
        if (favDb == null) favDb = new FavouriteDbHelper(context);

        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder viewHolder = (StatusViewHolder) holder;
        viewHolder.titleText.setText(statuses.get(position).title);
        viewHolder.statusText.setText(statuses.get(position).title);
        viewHolder.idText.setText(statuses.get(position).id);
        viewHolder.authorText.setText(statuses.get(position).imageUrl);

    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    /**
     * Inner (non-static) class, so its listeners can reach the adapter's context, statuses, favDb
     * and notify methods.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {

        public TextView idText;
        public TextView authorText;
        public TextView titleText;
        public TextView statusText;

        public ImageButton shareButton, whatsappButton;
        public ImageButton favButton, copyButton;
        /**
         * Holds the last clip built by this row, by either the direct copy path or the ad-closed
         * path.
         */
        public ClipData clipData;
        public ClipboardManager clipboardManager;
        /**
         * Text saved when an ad is shown, for the matching onAdClosed listener to use. Only
         * copyText is saved without the link suffix; that listener appends the suffix.
         */
        public String copyText, shareText, whatsappText;
        /**
         * Every holder creates and loads all three of these, so each row that is made starts three
         * ad requests.
         */
        public InterstitialAd copyAd, whatsappAd, shareAd;

        public StatusViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.htvstatus1);
            idText = (TextView) itemView.findViewById(R.id.hlistid);
            authorText = (TextView) itemView.findViewById(R.id.htextauthor);
            statusText = (TextView) itemView.findViewById(R.id.htextstatusmain);

            shareButton = (ImageButton) itemView.findViewById(R.id.hsharetext);
            whatsappButton = (ImageButton) itemView.findViewById(R.id.hwhatsapptext);
            favButton = (ImageButton) itemView.findViewById(R.id.hfavtext);
            copyButton = (ImageButton) itemView.findViewById(R.id.hcopytext);
            // All copies go to the system clipboard, fetched once per holder.
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            copyAd = new InterstitialAd(context);
            copyAd.setAdUnitId(context.getResources().getString(R.string.int_ad_unit_id));
            copyAd.loadAd(new AdRequest.Builder().build());


            whatsappAd = new InterstitialAd(context);
            whatsappAd.setAdUnitId(context.getResources().getString(R.string.int_ad_unit_id));
            whatsappAd.loadAd(new AdRequest.Builder().build());


            shareAd = new InterstitialAd(context);
            shareAd.setAdUnitId(context.getResources().getString(R.string.int_ad_unit_id));
            shareAd.loadAd(new AdRequest.Builder().build());


            favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A row already removed, still on screen while it animates out, has no position.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    StatusEntry statusEntry = statuses.get(position);

                    // The database is updated before the list entry is removed, while statusEntry
                    // still holds its id.
                    favDb.markUnfavourite(statusEntry.id);
                    statuses.remove(position);
                    // notifyItemRemoved animates the row away. The following range call then asks
                    // rows from position onward to rebind, so their holders report positions that
                    // match the shortened list.
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount());
                }
            });


            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the ad is ready, the copy waits for the ad to close. The clipboard is
                    // set in copyAd's onAdClosed from copyText.
                    if (copyAd.isLoaded()) {

                        copyText = statusText.getText().toString();
                        copyAd.show();

                    } else {

                        // On this path the suffix is added here. For a status "Om", the clip holds
                        // "Om", two newlines, then the link line.
                        clipData = ClipData.newPlainText("text", statusText.getText().toString() + "\n\nLatest Mahakal Status- https://share.example/app");

                        clipboardManager.setPrimaryClip(clipData);

                        // The toast shows only the status text, without the suffix.
                        Toast.makeText(context, statusText.getText().toString(), Toast.LENGTH_LONG).show();


                    }


                }
            });

            whatsappButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (whatsappAd.isLoaded()) {
                        // Unlike copyText, this already carries the suffix, so onAdClosed sends
                        // whatsappText as it is.
                        whatsappText = statusText.getText().toString() + "\n\nLatest Mahakal Status- https://share.example/app";
                        whatsappAd.show();
                    }

                else {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, statusText.getText() + "\n\nLatest Mahakal Status- https://share.example/app");
                    sendIntent.setType("text/plain");
                    // Tying the intent to this package makes startActivity throw
                    // ActivityNotFoundException when the app is absent, which the catch turns into
                    // a toast.
                    sendIntent.setPackage("com.whatsapp");
                    try {
                        context.startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "Whatsap not installed", Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareAd.isLoaded()) {
                        shareText = statusText.getText().toString() + "\n\nLatest Mahakal Status- https://share.example/app";
                        shareAd.show();
                    }

                    else {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                        // This local variable hides the holder's shareText field, so this path
                        // leaves the field unchanged.
                        String shareText = statusText.getText().toString() + "\n\nLatest Mahakal Status- https://share.example/app";
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        // The chooser lets the user pick any app that accepts text/plain.
                        context.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                    }


                }
            });
            // Each ad listener does its action after the ad closes and then loads a new ad, so the
            // next click can show one again.
            copyAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    // copyText was saved without the suffix, so the suffix is added here. This
                    // gives the same clip as the direct copy path.
                    clipData = ClipData.newPlainText("text", copyText + "\n\nLatest Mahakal Status- https://share.example/app");

                    clipboardManager.setPrimaryClip(clipData);

                    Toast.makeText(context, copyText, Toast.LENGTH_LONG).show();
                    copyAd.loadAd(new AdRequest.Builder().build());
                }
            });
            // Sends shareText as it was saved when shareAd was shown.
            shareAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {


                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    context.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                    shareAd.loadAd(new AdRequest.Builder().build());
                }
            });
            // Uses whatsappText, which was saved with the suffix, and the same package-bound
            // intent and catch as the direct path.
            whatsappAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, whatsappText);
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");

                    try {
                        context.startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, "Whatsap not installed", Toast.LENGTH_SHORT)
                                .show();
                    }
                    // The reload comes after the try/catch, so a new ad is requested even when
                    // WhatsApp is missing.
                    whatsappAd.loadAd(new AdRequest.Builder().build());
                }
            });


        }


    }
}
