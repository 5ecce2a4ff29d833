package c.d.a;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class b_2 extends ViewOutlineProvider {

    public final CircularImageView a;

    public b_2(CircularImageView view) {
        this.a = view;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The bounds are a square of side this.a.circleSize, so the outline is a circle. A null outline is
        // ignored.
        if (outline != null) {
            int size = this.a.circleSize;
            outline.setOval(0, 0, size, size);
        }
    }
}
