/*
 * Sends the user from the status screen back to the main screen. It shows the status screen's
 * shimmer layout, starts the main activity and then finishes the current one.
 */
package app.status;

import android.content.Intent;
import android.view.View;

import com.obraro.mahakal_status.MainActivity;
import com.obraro.mahakal_status.StatusViewActivity;

public class BackToMainClickListener implements View.OnClickListener {
    public final StatusViewActivity activity;
    public BackToMainClickListener(StatusViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shimmerLayout.setVisibility(View.VISIBLE);
        Intent goCategory = new Intent(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(goCategory);
        // Finishing after the start takes the status screen off the back stack, so Back from the
        // main screen does not return to it.
        activity.finish();
    }
}
