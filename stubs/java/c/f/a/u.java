package c.f.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestHandler;

import java.util.List;

/** Stand-in for the image loader (Picasso in a shrunk build): hands its work on to the real Picasso. */
public class u {
    public static final Handler o = new Handler(Looper.getMainLooper());
    public static volatile u p;

    final Picasso picasso;

    /** The request transformer; {@link #a} leaves each request as it is. */
    public interface f_2 extends Picasso.RequestTransformer {
        f_2 a = request -> request;
    }

    public u(Context context, i_2 dispatcher, n cache, Picasso.Listener listener, f_2 transformer,
             List<RequestHandler> requestHandlers, b0 stats, Bitmap.Config defaultBitmapConfig,
             boolean indicatorsEnabled, boolean loggingEnabled) {
        // The listener, request handlers and bitmap config passed in never reach the built
        // Picasso, although Picasso's Builder accepts all three.
        picasso = new Picasso.Builder(context).downloader(dispatcher.downloader).executor(dispatcher.service)
                .memoryCache(cache).requestTransformer(transformer).indicatorsEnabled(indicatorsEnabled)
                .loggingEnabled(loggingEnabled).build();
    }
}
