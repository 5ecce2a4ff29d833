package c.f.a;

import android.content.Context;
import android.os.Handler;

/** Stand-in for the image loader's dispatcher (a shrunk build's name): hands its executor and downloader to {@link u}. */
public class i_2 {
    final w service;
    final t downloader;

    public i_2(Context context, w service, Handler mainHandler, t downloader, n cache, b0 stats) {
        this.service = service;
        this.downloader = downloader;
    }
}
