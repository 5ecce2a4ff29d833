/*
 * Handles a successful Volley response for the main screen. Each element of the JSON array is read
 * into the activity's category fields, and only elements whose category is "Mahakal" are added to
 * categoryList as FavouriteItem objects. When the loop ends, the shimmer is hidden and stopped and
 * the list is shown.
 */
package app.status;

import android.view.View;

import com.android.volley.Response;
import com.obraro.mahakal_status.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusListener implements Response.Listener {

    public final MainActivity activity;

    public StatusListener(final MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request produced a JSONArray; any other type throws
        // ClassCastException here.
        JSONArray jsonArray = (JSONArray) response  ;
        JSONObject jsonObject;

        // Each element has its own try/catch, so one bad element shows the snackbar and the loop
        // goes on with the next. Several bad elements show it several times.
        for (int i = 0; jsonArray.length() > i; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                // FavouriteItem receives them in id, title, image order.
                activity.categoryName = jsonObject.getString("name");
                activity.categoryImageUrl = jsonObject.getString("imgurl");
                activity.categoryId = jsonObject.getString("id");
                String statusId = jsonObject.getString("id");
                // The activity fields are set before this test, so after the loop they hold the
                // last element that parsed, whether or not it matched. The match is exact and
                // case-sensitive.
                if (jsonObject.getString("category").equals("Mahakal")) {

                    activity.selectedCategory = new FavouriteItem(activity.categoryId, activity.categoryName, activity.categoryImageUrl, statusId);

                    activity.categoryList.add(activity.selectedCategory);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                MainActivity.showNoInternetSnackbar(activity);
            }
        }
        // Runs after the loop even when every element failed, so the list becomes visible in all
        // cases.
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.shimmerLayout.stopShimmer();
        activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
