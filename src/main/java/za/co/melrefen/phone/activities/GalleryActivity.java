/*
 * Shows one gallery's thumbnails in a grid: onCreate reads the gallery id and headline from the
 * intent extras, sizes the columns from the screen width and fetches the images through
 * SaruService. While loading, only the spinner shows; a failure shows the no-data label and
 * completion shows the grid. Tapping a thumbnail stores the loaded list on the application object
 * and starts GalleryDetailActivity at the tapped index with the same headline, scaling up from the
 * thumbnail.
 */
package za.co.melrefen.phone.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.SARUApplication;
import za.co.melrefen.phone.adapters.GalleryAdapter;
import za.co.melrefen.phone.adapters.OnItemClickListener;
import za.co.melrefen.phone.pojos.ImagePOJO;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.rest.SaruService;

public class GalleryActivity extends RxActivity {

    /**
     * Used in onCreate for the image request, so it must be injected before that call is reached.
     */
    @Inject
    SaruService mService;
    private RecyclerView mGridView;
    private CircularProgressBar mProgressBar;
    /**
     * Stays null until the response arrives, and is the list handed on to the detail screen.
     */
    private ArrayList<ImagePOJO> mImages;
    private TextView mEmptyView;
    private GalleryAdapter mAdapter;

    /**
     * Kept both for this screen's subtitle and to pass on to the detail screen.
     */
    private String mGalleryHeaderLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_detail_grid);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Get the gallery ID
        Bundle bundle = getIntent().getExtras();

        setupActionBar();

        // These keys must match the extras the launching screen put in the intent.
        String galleryId = bundle.getString("ARG:GALLERY_ID");
        mGalleryHeaderLine = bundle.getString("ARG:GALLERY_HEADLINE");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setSubtitle(mGalleryHeaderLine);
        }

        // Set up UI
        mEmptyView = (TextView) findViewById(R.id.galleries_fragment_empty);
        mProgressBar = (CircularProgressBar) findViewById(R.id.progress);
        mGridView = (RecyclerView) findViewById(R.id.gallery_detail_gridview);

        Configuration configuration = getResources().getConfiguration();
        int width = configuration.smallestScreenWidthDp;


        // Columns aim at a quarter of the smallest screen width but never narrower than 120 dp.
        int gridWidth = 4;
        int columnWidth;

        int itemWidth = width / gridWidth;
        // E.g. a smallestScreenWidthDp of 360 gives 90, so 120 is used; a 600 dp tablet gives 150.
        if (itemWidth < 120) {
            columnWidth = 120;
        } else {
            columnWidth = width / gridWidth;
        }

        int screenWidthDp = configuration.screenWidthDp;

        // Clamped to 1..6: a 360 dp portrait phone gets 360/120 = 3 columns, and 640 dp landscape
        // gets 5. A 960 dp tablet gets 960/150 = 6.
        int numberOfColumns = Math.max(1, Math.min(screenWidthDp / columnWidth, 6));

        GridLayoutManager layoutManager = new GridLayoutManager(this, numberOfColumns);

        mGridView.setLayoutManager(layoutManager);

        // The adapter starts empty so the grid can be attached before any data arrives.
        mAdapter = new GalleryAdapter(new ArrayList<ImagePOJO>());
        mGridView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<ImagePOJO>() {
            @Override
            public void onItemClick(int pos, ImagePOJO image) {
                // The holder is looked up by adapter position so the animation scales up from the
                // tapped thumbnail's bounds.
                View galleryThumbLayout = mGridView.findViewHolderForAdapterPosition(pos).itemView;
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                        galleryThumbLayout, 0, 0, galleryThumbLayout.getWidth(), galleryThumbLayout.getHeight());
                ((SARUApplication) getApplication()).setCurrentGallery(mImages);
                // Start gallery in detail mode
                Bundle args = new Bundle();
                // GalleryDetailActivity reads this index to open its pager on the tapped image.
                args.putInt("ARG:GALLERY_ITEM_INDEX", pos);
                args.putString("ARG:GALLERY_HEADLINE", mGalleryHeaderLine);
                Intent intent = new Intent(GalleryActivity.this, GalleryDetailActivity.class);
                intent.putExtras(args);
                ActivityCompat.startActivity(GalleryActivity.this, intent, options.toBundle());
            }
        });

        mGridView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        // Kick off the rest calls
        Subscription s = bind(mService.getImagesForGallery(galleryId))
                .subscribe(new Action1<SARUResponse<ArrayList<ImagePOJO>>>() {
                               @Override
                               public void call(SARUResponse<ArrayList<ImagePOJO>> response) {
                                   // The response list replaces the adapter's data, while
                                   // visibility is left to the completion callback.
                                   mImages = response.data;
                                   mAdapter.setImages(mImages);
                                   mAdapter.notifyDataSetChanged();
                               }
                           },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On error the grid and spinner are hidden and the no-data label
                                // is shown instead.
                                mGridView.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                                mEmptyView.setText(getResources().getString(R.string.label_no_data));
                            }

                        }, new Action0() {
                            @Override
                            public void call() {
                                // RxJava never calls completion after an error, so only one of the
                                // two visibility branches runs.
                                mGridView.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.GONE);
                            }
                        });
        // The subscription is handed to unSubscribeOnDestroy, tying it to this activity's
        // lifetime.
        unSubscribeOnDestroy(s);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen view is recorded on every start, including a return from the detail screen.
        trackScreenName("Gallery List Screen");
    }

    /**
     * Set up the {@link ActionBar}, if the API is available.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        // The action bar may be absent, so the null check guards the Up button setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The Up button finishes this activity, returning to whatever screen launched it.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
