package c.f.a;

import android.content.Context;

import com.squareup.picasso.UrlConnectionDownloader;

/** Stand-in for the image loader's downloader (a shrunk build's name): Picasso's own. */
public class t extends UrlConnectionDownloader {
    public t(Context context) {
        super(context);
    }
}
