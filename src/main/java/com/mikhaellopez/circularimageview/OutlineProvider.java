/*
 * Gives a CircularImageView a circular outline, which the view system uses for shadows and
 * clipping, sized from the image view's circleSize.
 */
package com.mikhaellopez.circularimageview;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class OutlineProvider extends ViewOutlineProvider {

    public final CircularImageView imageView;

    public OutlineProvider(CircularImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The bounds are a square of side imageView.circleSize, so the outline is a circle. A null
        // outline is ignored.
        if (outline != null) {
            // The size is read on every call, so a changed circleSize takes effect the next time
            // the outline is requested.
            int size = this.imageView.circleSize;
            outline.setOval(0, 0, size, size);
        }
    }
}
