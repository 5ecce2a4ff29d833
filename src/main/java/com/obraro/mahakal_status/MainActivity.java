/*
 * Launcher activity that loads the category list and registers the device's push token. onCreate
 * binds the views, attaches a CategoryAdapter over the still-empty categoryList, queues a GET of
 * categoryUrl with StatusListener and StatusErrorListener as its callbacks, and asks Firebase for
 * the instance id, handing the outcome to TokenTaskListener. The two URL fields are public so they
 * can be replaced before onCreate runs, as the tests do. The shimmer animates only while the
 * activity is resumed.
 */
package com.obraro.mahakal_status;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.CategoryAdapter;
import app.status.FavouriteItem;
import app.status.RetryClickListener;
import app.status.StatusErrorListener;
import app.status.StatusListener;
import app.status.TokenTaskListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

/**
 * The launcher: one tile per category of the category list, and the push token handed to the
 * server.
 */
public class MainActivity extends AppCompatActivity {
    public String categoryUrl = "https://status-api.example/tbj/showcategory.php";
    public String tokenUrl = "https://status-api.example/tbj/token.php";
    public RequestQueue requestQueue;
    public ArrayList<FavouriteItem> categoryList;
    public FavouriteItem selectedCategory;
    public String categoryName, categoryImageUrl, categoryId;
    public String token;
    public CategoryAdapter categoryAdapter;
    public RecyclerView recyclerView;
    public CoordinatorLayout coordinatorLayout;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Static so that listeners holding the activity can raise it. The bar stays until dismissed,
     * and its RETRY action goes to RetryClickListener, which the tests show restarting
     * MainActivity.
     */
    public static void showNoInternetSnackbar(MainActivity activity) {
        Snackbar mSnackBar = Snackbar.make(activity.coordinatorLayout,"No Internet Cannection",Snackbar.LENGTH_INDEFINITE);
        mSnackBar.setAction("RETRY",new RetryClickListener(activity));
        mSnackBar.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        shimmerLayout = (ShimmerFrameLayout)findViewById(R.id.shimmerhome);
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorhome);
        recyclerView = (RecyclerView)findViewById(R.id.listhome);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        categoryList = new ArrayList<>();
        // The adapter is in place before the request is sent, so responses land in a list that is
        // already displayed.
        categoryAdapter = new CategoryAdapter(this, categoryList);
        recyclerView.setAdapter(categoryAdapter);
        requestQueue = Volley.newRequestQueue(this);
        // The null body makes this a plain GET with no JSON payload; the String cast selects the
        // constructor that takes a body.
        requestQueue.add(new JsonArrayRequest(Request.Method.GET, categoryUrl, (String) null,
                new StatusListener(this), new StatusErrorListener(this)));
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenTaskListener(this));
    }

    @Override
    public void onPause() {
        // The animation is stopped while the screen is paused and restarted in onResume.
        shimmerLayout.stopShimmer();
        super.onPause();
    }

    @Override
    public void onResume() {
        shimmerLayout.startShimmer();
        super.onResume();
    }
}
