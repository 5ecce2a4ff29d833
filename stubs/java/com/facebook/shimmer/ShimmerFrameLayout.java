/*
 * Start and stop are empty here, whereas the shimmer library animates its layout.
 */
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the shimmer library's layout: a plain frame with no shimmer to start or stop. */
public class ShimmerFrameLayout extends FrameLayout {
    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the shimmer. */
    public void startShimmer() {
    }

    /** Stops the shimmer. */
    public void stopShimmer() {
    }
}
