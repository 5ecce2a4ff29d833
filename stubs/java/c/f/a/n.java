package c.f.a;

import android.content.Context;

import com.squareup.picasso.LruCache;

/** Stand-in for the image loader's memory cache (a shrunk build's name): Picasso's own. */
public class n extends LruCache {
    public n(Context context) {
        super(context);
    }
}
