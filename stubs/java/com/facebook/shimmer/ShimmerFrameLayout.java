package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the shimmer library's layout: a plain frame that keeps whether it shimmers. */
public class ShimmerFrameLayout extends FrameLayout {
    private boolean shimmering;

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the shimmer. */
    public void b() {
        shimmering = true;
    }

    /** Stops the shimmer. */
    public void c() {
        shimmering = false;
    }
}
