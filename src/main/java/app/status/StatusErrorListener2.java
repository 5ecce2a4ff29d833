package app.status;

import android.view.View;

import c.a.b.q;
import c.a.b.u;

import com.obraro.mahakal_status.StatusViewActivity;

public class StatusErrorListener2 implements q.a_2 {
    public final StatusViewActivity activity;
    public StatusErrorListener2(StatusViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the shimmer but leaves recyclerView's visibility unchanged.
     */
    @Override
    public void a(u error) {
        error.printStackTrace();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.shimmerLayout.c();
        StatusViewActivity.showRetrySnackbar(activity);
    }
}
