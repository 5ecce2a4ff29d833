/*
 * Handles a failed Volley request for the main screen. It prints the error, hides and stops the
 * loading shimmer, and shows the no-internet snackbar.
 */
package app.status;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraro.mahakal_status.MainActivity;

public class StatusErrorListener implements Response.ErrorListener {

    public final MainActivity activity;

    public StatusErrorListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.shimmerLayout.stopShimmer();
       MainActivity.showNoInternetSnackbar(activity);
    }


}
