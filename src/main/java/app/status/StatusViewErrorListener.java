/*
 * Volley error callback for the status list request of StatusViewActivity. It prints the error,
 * hides and stops the shimmer, then shows the activity's retry snackbar.
 */
package app.status;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraro.mahakal_status.StatusViewActivity;

public class StatusViewErrorListener implements Response.ErrorListener {
    public final StatusViewActivity activity;
    public StatusViewErrorListener(StatusViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the shimmer but leaves recyclerView's visibility unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.shimmerLayout.stopShimmer();
        // The snackbar helper is static on the activity and takes the activity it belongs to.
        StatusViewActivity.showRetrySnackbar(activity);
    }
}
