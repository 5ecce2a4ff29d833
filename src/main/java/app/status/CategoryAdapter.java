/*
 * Fills a grid of categories, with one title and one round image per row. A tap on a row opens the
 * status screen for that category and closes the host activity. Binding builds the shared instance
 * in u.p the first time it is needed, then builds a y request from the item's imageUrl and hands
 * it the row's image view. Binding throws if the provider context is unset, if the URL is blank,
 * or if the request's d flag is false.
 */
package app.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.f.a.b0;
import c.f.a.t;
import c.f.a.u;
import c.f.a.w;
import c.f.a.y;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.obraro.mahakal_status.R;
import com.obraro.mahakal_status.StatusViewActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public Activity activity;
    public ArrayList<FavouriteItem> categories;
    /**
     * Each holder keeps references to its views, so its click handler reads whatever title was
     * bound into the row most recently.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder   {
        public TextView titleText,categoryCountText,categoryIdText;
        public CircularImageView imageView;
        public CategoryViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.gridtext);
            categoryIdText = view.findViewById(R.id.categoryid);
            categoryCountText = view.findViewById(R.id.categorycount);
            imageView = view.findViewById(R.id.gridimg);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, StatusViewActivity.class);
                    // The extra holds the title shown in the row, trimmed, and not a value read
                    // from the list. For example, " Shiv " is sent as "Shiv".
                    intent.putExtra("category", titleText.getText().toString().trim());
                    activity.startActivity(intent);
                    // Finishing means Back from the status screen does not land on this list
                    // again.
                    activity.finish();
                }
            });
        }
    }
    public CategoryAdapter(Activity activity, ArrayList<FavouriteItem> categories) {
        this.activity = activity;
        this.categories = categories;
    }
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customhomelist, parent, false);
        return new CategoryViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        holder.titleText.setText(categories.get(position).title);
        // Lazily create the shared image loader before loading the category image.
        if (u.p == null) {
            // The second null check inside the lock on u.class stops two binds that race past the
            // first check from each building an instance.
            synchronized (u.class) {
                if (u.p == null) {
                    // Throws if PicassoProvider.context has not been set before the first bind.
                    if (PicassoProvider.context == null) {
                        throw new IllegalStateException("context == null");
                    }
                    Context providerContext = PicassoProvider.context;
                    if (providerContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    // The application context is used here, so the shared instance is not tied to
                    // the activity that happened to bind first.
                    Context applicationContext = providerContext.getApplicationContext();
                    t downloader = new t(applicationContext);
                    c.f.a.n cache = new c.f.a.n(applicationContext);
                    w service = new w();
                    u.f_2 transformer = u.f_2.a;
                    b0 stats = new b0(cache);
                    c.f.a.i_2 dispatcher = new c.f.a.i_2(applicationContext, service, u.o, downloader, cache, stats);
                    u.p = new u(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }
        // This reads u.p again after the block, so a bind on any thread sees the instance that was
        // stored there.
        u picasso = u.p;
        String imageUrl = categories.get(position).imageUrl;
        y request;
        // A null URL is allowed and gives a request with a null Uri. A URL made only of spaces,
        // such as "   ", trims to length 0 and throws below.
        if (imageUrl == null) {
            request = new y(picasso, null, 0);
        } else {
            if (imageUrl.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            request = new y(picasso, Uri.parse(imageUrl), 0);
        }
        // d is read before e is assigned. When d is false, the bind throws instead of setting the
        // logo.
        if (!request.d) {
            throw new IllegalStateException("Already explicitly declared as no placeholder.");
        }
        request.e = R.drawable.logo;
        // The logo drawable was stored in request.e just above, before the image view is passed to
        // b.
        request.b(holder.imageView, null);
    }
    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor. Changes made to that list later
        // show up only after the adapter is notified.
        return categories.size();
    }
}
