package c.f.a;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

/** Stand-in for the image loader's request (RequestCreator in a shrunk build). */
public class y {
    private final u picasso;
    private final Uri uri;
    /** True while a placeholder may still be set. */
    public boolean d = true;
    /** The placeholder's resource id. */
    public int e;

    public y(u picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
    }

    /** Shows placeholder {@link #e}, then loads the image off the main thread into the view. */
    public void b(ImageView target, Callback callback) {
        picasso.picasso.load(uri).placeholder(e).into(target, callback);
    }
}
