package com.mikhaellopez.circularimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the circular image view library: an image view clipped to a circle of side {@link #circleSize}. */
public class CircularImageView extends ImageView {
    /** The side of the circle: the smaller of the view's width and height. */
    public int circleSize;

    public CircularImageView(Context context, AttributeSet attrs) {
        // Border and shadow attributes, which the real view reads, are ignored here.
        super(context, attrs);
        setOutlineProvider(new OutlineProvider(this));
        setClipToOutline(true);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        circleSize = Math.min(width, height);
    }
}
