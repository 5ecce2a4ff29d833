/*
 * Shows a list of status items fetched as a JSON array from statusUrl, with a category title from
 * the launching intent, a banner ad, a loading shimmer and a toolbar menu of outside links.
 * onCreate wires the views, updates the shared RateManager and may show the rate dialog. It then
 * queues a Volley GET whose response and error listeners receive this activity and work through
 * its public fields. Back navigation, from the system or the toolbar arrow, starts MainActivity
 * and finishes this one, while the pause and resume hooks keep the shimmer and the ad in step with
 * visibility.
 */
package com.obraro.mahakal_status;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.BackToMainClickListener;
import app.status.FavoriteStatusAdapter;
import app.status.StatusViewErrorListener;
import app.status.StatusItem;
import app.status.StatusResponseListener;
import app.rate.RateManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class StatusViewActivity extends AppCompatActivity {
    public AdView mAdView;
    public AdRequest mAdRequest;
    public String statusUrl = "https://status-api.example/tbj/showsjs.php";
    public String statusText;
    public String statusId;
    public String statusCategory;
    public CoordinatorLayout coordinatorLayout;
    public RequestQueue requestQueue;
    public ArrayList<StatusItem> statusList;
    public FavoriteStatusAdapter statusAdapter;
    public RecyclerView recyclerView;
    public RelativeLayout mainRelativeLayout;
    public Toolbar mytoolbar;
    public String title;
    public ShimmerFrameLayout shimmerLayout;
    public StatusItem selectedStatus;
    /**
     * Indefinite snackbar on the given activity's coordinator layout; its RETRY action is handled
     * by BackToMainClickListener, which receives the activity.
     */
    public static void showRetrySnackbar(StatusViewActivity activity) {
        Snackbar mSnackBar = Snackbar.make(activity.coordinatorLayout,"No Internet Cannection",Snackbar.LENGTH_INDEFINITE);
        mSnackBar.setAction("RETRY",new BackToMainClickListener(activity));
        mSnackBar.show();
    }
    /**
     * Replaces the default back behavior: MainActivity is started and this activity finished
     * before BackPressHandler.handle runs.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
        BackPressHandler.handle();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_view);
        mainRelativeLayout = (RelativeLayout)findViewById(R.id.statusact);
        Intent status= getIntent();
        // With no category extra the toolbar shows the default title Latest Status.
        title = status.getStringExtra("category");
        if (title == null){
            title = "Latest Status";
        }

        mytoolbar = findViewById(R.id.statustool);
        mytoolbar.setTitle(title);
        mytoolbar.setTitleTextColor(getResources().getColor(R.color.whitecolor));
        setSupportActionBar(mytoolbar);
        mytoolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (getApplicationContext(),MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        RateManager rateManager = RateManager.getInstance(this);
        // These thresholds are written onto the shared singleton on every onCreate, replacing the
        // defaults of 10 launches and 10 days; with 0 days needed, the third counted launch is
        // enough.
        rateManager.minDaysSinceInstall = 0;
        rateManager.minLaunchTimes = 3;
        rateManager.minDaysBetweenReminders = 1;
        // Counting first means this launch is included when the dialog check below reads the
        // count.
        rateManager.onAppLaunched();
        RateManager.showRateDialogIfNeeded(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        shimmerLayout = (ShimmerFrameLayout)findViewById(R.id.annimition);
        recyclerView = (RecyclerView)findViewById(R.id.liststatus);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        requestQueue = Volley.newRequestQueue(this);
        statusList = new ArrayList<>();
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinato);
        // A null body makes this a plain GET; the response and error listeners are given the
        // activity, whose public fields they can reach.
        JsonArrayRequest statusRequest = new JsonArrayRequest(Request.Method.GET, statusUrl,
                (String) null, new StatusResponseListener(this), new StatusViewErrorListener(this));
        requestQueue.add(statusRequest);
        // Volley delivers responses on the main thread, which is busy running onCreate, so the
        // adapter set here is in place before any response can arrive even though the request was
        // queued first.
        statusAdapter = new FavoriteStatusAdapter(this, statusList);
        recyclerView.setAdapter(statusAdapter);
        mAdView = (AdView)findViewById(R.id.adstatusview);
        mAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(mAdRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.statusminu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {

        // The ad view is released before the superclass tears the activity down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;
        // Each case that breaks has assigned an intent, which is started below; the search item
        // and unknown ids return early, so the start never sees null.
        switch (item.getItemId()) {
            case R.id.menu1Search:
                MenuItem menuItem = mytoolbar.getMenu().findItem(R.id.menu1Search);
                SearchView searchView = (SearchView) menuItem.getActionView();
                searchView.setQueryHint("Search Here Status");
                // Both callbacks only return flags: submit returns false so the SearchView's
                // default handling runs, and text changes are reported as handled without acting
                // on the text.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        return true;
                    }
                });
                return true;
            case R.id.fav:
                intent = new Intent(this, Favriot.class);
                break;
            case R.id.sotherapp:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub%3AExampleDev&c=apps"));
                break;
            case R.id.sreport:
                intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback/Suggestion/Complain for Latest Mahakal Status");
                intent.putExtra(Intent.EXTRA_CC, new String[]{"cc@mail.example"});
                intent.setType("text/html");
                // Pinned to the named package, so only that app can take the feedback message.
                intent.setPackage("com.google.android.gm");
                break;
            case R.id.srate:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obraro.mahakal_status"));
                break;
            case R.id.spolicy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.freeprivacypolicy.com/privacy/view/YOUR_POLICY_ID"));
                break;
            default:
                return true;
        }
        startActivity(intent);
        return true;
    }

    @Override
    public void onPause() {
        // The shimmer is stopped while hidden and restarted in onResume; shimmerLayout is set in
        // onCreate, which always runs before these hooks.
        shimmerLayout.stopShimmer();
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        shimmerLayout.startShimmer();
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
