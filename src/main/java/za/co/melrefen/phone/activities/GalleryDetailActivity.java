/*
 * Full-screen swipeable view of a gallery: onCreate reads the start index from the intent extras
 * and the image list that GalleryActivity stored on the application object, then gives both to a
 * ViewPager. The inner pager adapter inflates one page per image on demand, shows the description
 * only when present and loads the picture with Picasso, hiding the page's spinner once the load
 * succeeds or fails.
 */
package za.co.melrefen.phone.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.SARUApplication;
import za.co.melrefen.phone.pojos.ImagePOJO;

public class GalleryDetailActivity extends DaggerActivity {

    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_item);
        mViewPager = (ViewPager) findViewById(R.id.gallery_pager);

        // Get current item index from bundle
        Bundle bundle = getIntent().getExtras();
        // getInt yields 0 when the key is absent, so the pager then opens on the first image.
        int currentItem = bundle.getInt("ARG:GALLERY_ITEM_INDEX");

        // The list may be null; the adapter then reports zero pages.
        ArrayList<ImagePOJO> gallery = ((SARUApplication)getApplication()).getCurrentGallery();

        PagerAdapter adapter = new ImagePagerAdapter(gallery);
        mViewPager.setAdapter(adapter);
        // Set after the adapter so the index refers to a real page.
        mViewPager.setCurrentItem(currentItem);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reported as a separate screen from the grid, with the same device-type prefix.
        trackScreenName("Gallery Detail Screen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The Up button finishes this activity, returning to the grid.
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

    /**
     * Each page's view is its own key: instantiateItem adds and returns the layout,
     * isViewFromObject compares the two, and destroyItem removes the same view from the container.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Nullable
        private ArrayList<ImagePOJO> images;
        private LayoutInflater inflater;

        ImagePagerAdapter(@Nullable ArrayList<ImagePOJO> images) {
            this.images = images;
            // Uses the enclosing activity's inflater.
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return images != null ? images.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated with attachToRoot false so the page view is returned and added to the
            // container explicitly below.
            View imageLayout = inflater.inflate(R.layout.gallery_item_viewgroup, view, false);
            final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.gallery_image);
            TextView galleryDesc = (TextView) imageLayout.findViewById(R.id.gallery_description);
            final CircularProgressBar progressBar = (CircularProgressBar) imageLayout.findViewById(R.id.progress_bar);

            if (images != null) {
                ImagePOJO pojo = images.get(position);

                // An empty or null description hides the text view so it takes no space on the
                // page.
                if(!TextUtils.isEmpty(pojo.description())) {
                    galleryDesc.setVisibility(View.VISIBLE);
                    galleryDesc.setText(pojo.description());
                } else {
                    galleryDesc.setVisibility(View.GONE);
                }

                // Both callbacks hide the spinner, so it stops even when the image fails to load.
                Picasso.with(GalleryDetailActivity.this).load(pojo.url())
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            }

            // The pager shows only what is added to its container here.
            view.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // View does not override equals, so this is an identity check against the view
            // returned by instantiateItem.
            return view.equals(object);
        }
    }
}
