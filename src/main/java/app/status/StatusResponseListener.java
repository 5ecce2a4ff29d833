/*
 * Parses a JSON array of statuses into the status screen's list and then swaps the loading shimmer
 * for the list. Each element's fields are written first into shared fields on the activity. An
 * item is added only when its type matches the literal and its category matches the screen title,
 * or when the title is "Latest Status".
 */
package app.status;

import android.view.View;

import com.android.volley.Response;
import com.obraro.mahakal_status.StatusViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponseListener implements Response.Listener<JSONArray> {
    public final StatusViewActivity activity;

    public StatusResponseListener(StatusViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray array) {
        int i=0;
        // An empty array skips the loop and goes straight to the view swap below.
        while(array.length()>i) {
            try {
                JSONObject quoteObject = array.getJSONObject(i);
                activity.statusText = quoteObject.getString("text");
                activity.statusCategory = quoteObject.getString("category");
                activity.statusId = quoteObject.getString("id");
                String type = quoteObject.getString("type");

                if (type.equals("Mahakal")) {
                    if(activity.statusCategory.equals(activity.title)){
                        // The category is passed as the third constructor argument, so the list
                        // shows it where an image URL would go. Each new item starts as not
                        // favourite.
                        activity.selectedStatus = new StatusItem(activity.statusId, activity.statusText, activity.statusCategory,"0");
                        activity.statusList.add(activity.selectedStatus);
                    }else if(activity.title.equals("Latest Status")) {
                        activity.selectedStatus = new StatusItem(activity.statusId, activity.statusText, activity.statusCategory,"0");
                        activity.statusList.add(activity.selectedStatus);
                    }
                }
                i++;
            } catch (JSONException e) {
                e.printStackTrace();
                StatusViewActivity.showRetrySnackbar(activity);
                i++;
            }
        }
        // Runs after every element has been tried, whether or not any parsed, so the shimmer never
        // stays up after a response arrives.
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.shimmerLayout.stopShimmer();
        activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
