/*
 * Retries loading by restarting the main screen. A click shows the loading shimmer, starts a new
 * MainActivity and finishes the current one.
 */
package app.status;

import android.content.Intent;
import android.view.View;

import com.obraro.mahakal_status.MainActivity;

public class RetryClickListener implements View.OnClickListener{
    public final MainActivity activity;
public RetryClickListener(MainActivity activity){
    this.activity=activity;
}
    @Override
    public void onClick(View v) {
        activity.shimmerLayout.setVisibility(View.VISIBLE);
        Intent intent= new Intent(activity.getApplicationContext(),MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
