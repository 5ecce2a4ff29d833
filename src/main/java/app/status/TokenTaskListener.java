/*
 * Receives the result of a Firebase instance ID task and sends its token to the server. A
 * successful task stores the token on the activity and queues a POST to activity.tokenUrl with the
 * token as the form field "token". When the server responds, the token is saved under "token" in
 * the private "fbtoken" preferences; a network error only shows a toast.
 */
package app.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.obraro.mahakal_status.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class TokenTaskListener implements OnCompleteListener<InstanceIdResult> {
    public final MainActivity activity;

    public TokenTaskListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // A failed task leaves activity.token as it was and sends nothing.
        if (!task.isSuccessful())
            return;

        // Get new Instance ID token
        activity.token = task.getResult().getToken();
        // The body of the response is not read, so any success status saves the token.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, activity.tokenUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Called before ContextHolder.context is read on the next lines.
                ContextHolder.getInstance(activity.getApplicationContext());
                // The token is read when the response arrives, not when the request was sent, so
                // a later onComplete may have replaced it.
                String token = activity.token;
                SharedPreferences.Editor editor = ContextHolder.context.getSharedPreferences("fbtoken", Context.MODE_PRIVATE).edit();
                editor.putString("token", token);
                editor.apply();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "somthing went wrong retry", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("token", activity.token);


                return params;
            }
        };

        // The request runs on the activity's shared queue, and both callbacks arrive on the main
        // thread.
        activity.requestQueue.add(stringRequest);
    }
}
