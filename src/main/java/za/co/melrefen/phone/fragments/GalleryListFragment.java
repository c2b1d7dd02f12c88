/*
 * Loads the gallery list from the service and shows it in a grid whose column count follows the
 * screen width, with a spinner while loading and a text message when offline or on failure.
 * Tapping a cell opens GalleryActivity with a scale-up animation from that cell. When the host
 * activity is a ToolbarScrollHost, the fragment pads the grid below the toolbar and scrolls the
 * grid when the toolbar collapses or expands. onAttach must run before onCreateView so that
 * mToolbarInterface is set when the padding and scroll listener are created. mLastSeenCollapsed is
 * shared by the scroll listener, the delayed post-load update and updateScrollOffsets, and it is
 * kept across instance-state saves.
 */
package za.co.melrefen.phone.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.activities.GalleryActivity;
import za.co.melrefen.phone.activities.ToolbarScrollChild;
import za.co.melrefen.phone.activities.ToolbarScrollHost;
import za.co.melrefen.phone.adapters.GalleriesAdapter;
import za.co.melrefen.phone.adapters.OnItemClickListener;
import za.co.melrefen.phone.pojos.GalleryPOJO;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.rest.SaruService;
import za.co.melrefen.phone.utils.ConnectionDetector;

public class GalleryListFragment extends RxFragment implements ToolbarScrollChild {

    /**
     * Bundle key under which mLastSeenCollapsed is written in onSaveInstanceState and read back in
     * onCreateView.
     */
    public static final String STATE_LAST_SEEN_COLLAPSED = "GalleryListFragment.state.last_seen_collapsed";

    @Inject
    SaruService mService;

    /**
     * Set in onAttach only when the activity implements ToolbarScrollHost. While it is null there
     * is no grid padding, no scroll listener and no offset scrolling.
     */
    @Nullable
    private ToolbarScrollHost mToolbarInterface;
    /**
     * Toolbar collapse state as of the last sync. updateScrollOffsets compares against it, so it
     * scrolls only when the state actually changes.
     */
    private boolean mLastSeenCollapsed;

    private RecyclerView mGridView;
    private GalleriesAdapter mAdapter;

    private TextView mEmptyView;
    private CircularProgressBar mProgressBar;
    @Nullable
    private RecyclerViewOnScrollListener mScrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.galleries_fragment, container, false);

        // Restored before the scroll listener and the post-load update can read it.
        if (savedInstanceState != null) {
            mLastSeenCollapsed = savedInstanceState.getBoolean(STATE_LAST_SEEN_COLLAPSED);
        }

        mGridView = (RecyclerView) layoutView.findViewById(R.id.galleries_fragment_gridView);
        mEmptyView = (TextView) layoutView.findViewById(R.id.galleries_fragment_empty);
        mProgressBar = (CircularProgressBar) layoutView.findViewById(R.id.progress);

        final boolean isNetWorkAvailable = ConnectionDetector.isConnectedToInternet(getActivity());

        final Configuration configuration = getResources().getConfiguration();
        final int smallestWidth = configuration.smallestScreenWidthDp;
        final int screenWidth = configuration.screenWidthDp;
        // A column is at least a quarter of the smallest screen width and never under 120dp. The
        // column count is then clamped to 1..6. With smallestWidth 360: minimumWidth = max(90,
        // 120) = 120, so portrait width 360 gives 3 columns and landscape 640 gives 640/120 = 5.
        final int minimumWidth = Math.max(smallestWidth / 4, 120);
        final int numColumns = Math.max(1, Math.min(screenWidth / minimumWidth, 6));

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numColumns);
        mGridView.setLayoutManager(layoutManager);

        mAdapter = new GalleriesAdapter(new ArrayList<GalleryPOJO>());
        mGridView.setAdapter(mAdapter);
        // Adds the toolbar's full expanded height to the top padding so the first row is not
        // hidden under an expanded toolbar.
        if (mToolbarInterface != null) {
            mGridView.setPadding(mGridView.getPaddingLeft(), mGridView.getPaddingTop() + mToolbarInterface.getMaxTopOffset(), mGridView.getPaddingRight(), mGridView.getPaddingBottom());
            mScrollListener = new RecyclerViewOnScrollListener(mToolbarInterface, this) {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Records whether the user's own scrolling left the toolbar at its minimum
                    // offset, that is collapsed, so a later updateScrollOffsets does not scroll
                    // again for a state that was already reached.
                    mLastSeenCollapsed = mToolbarInterface.getCurrentTopOffset() == mToolbarInterface.getMinTopOffset();
                }
            };
            mGridView.addOnScrollListener(mScrollListener);
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener<GalleryPOJO>() {
            @Override
            public void onItemClick(int position, GalleryPOJO data) {
                // The tapped cell's view is the origin of the animation, which scales up from its
                // top-left corner across its full width and height.
                final View view = mGridView.findViewHolderForPosition(position).itemView;

                final ActivityOptionsCompat scaleAnimation = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());

                final Intent intent = new Intent(getActivity(), GalleryActivity.class);
                // The gallery's id and headline travel to GalleryActivity as extras under these
                // keys.
                intent.putExtra("ARG:GALLERY_ID", data.id());
                intent.putExtra("ARG:GALLERY_HEADLINE", data.headline());

                // Start the Intent
                ActivityCompat.startActivity(getActivity(), intent, scaleAnimation.toBundle());
            }
        });

        // Only the spinner is visible while the request runs. The grid is revealed in onComplete,
        // not when the data arrives.
        if (isNetWorkAvailable) {
            mGridView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

            // The response is delivered 100 ms late. The subscription goes to
            // unSubscribeOnDestroy.
            final Subscription subscription = bind(mService.getGalleries().delay(100, TimeUnit.MILLISECONDS)).subscribe(
                    new Action1<SARUResponse<ArrayList<GalleryPOJO>>>() { // OnNext
                        @Override
                        public void call(SARUResponse<ArrayList<GalleryPOJO>> response) {
                            // Replaces the adapter's list and redraws every cell.
                            mAdapter.setGalleries(response.data);
                            mAdapter.notifyDataSetChanged();

                            // Give some time for everything to settle down, then update scroll offsets
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mToolbarInterface != null) {
                                        // After 150 ms, matches the grid to the toolbar's current
                                        // state. If that state equals mLastSeenCollapsed, nothing
                                        // scrolls.
                                        updateScrollOffsets(mToolbarInterface.getCurrentTopOffset() == mToolbarInterface.getMinTopOffset());
                                    }
                                }
                            }, 150);
                        }
                    },
                    new Action1<Throwable>() { // OnError
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the grid and spinner are hidden and only the no-data
                            // message is shown.
                            mGridView.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);

                            mEmptyView.setText(getResources().getString(R.string.label_no_data));
                        }
                    },
                    new Action0() { // OnComplete
                        @Override
                        public void call() {
                            mGridView.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.GONE);
                        }
                    });
            unSubscribeOnDestroy(subscription);
        } else {
            // With no connection no request is made, and the no-connection message is shown
            // instead.
            mGridView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);

            mEmptyView.setText(getResources().getString(R.string.label_no_data_connection));
        }

        return layoutView;
    }

    @Override
    public void onStart() {
        super.onStart();

        trackScreenName("Gallery Tab");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registering as a scroll child is what makes the host call onToolbarStateCollapsed on
        // this fragment.
        if (activity instanceof ToolbarScrollHost) {
            mToolbarInterface = (ToolbarScrollHost) activity;
            mToolbarInterface.addScrollChildListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Unregisters from the host. mToolbarInterface itself is not cleared.
        if (mToolbarInterface != null) {
            mToolbarInterface.removeScrollChildListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LAST_SEEN_COLLAPSED, mLastSeenCollapsed);
    }

    @Override
    public void onToolbarStateCollapsed(boolean collapsed) {
        // Skipped until the view exists and the adapter holds items, because before that there is
        // nothing to scroll.
        if (mGridView != null && mAdapter.getItemCount() > 0) {
            updateScrollOffsets(collapsed);
        }
    }

    /**
     * Scrolls the grid by the toolbar's offset range: down when collapsing and up when expanding.
     * With max 200 and min 56, collapsing scrolls by +144 px and expanding by -144 px. The stored
     * state is updated even when there is no host.
     */
    private void updateScrollOffsets(boolean collapsed) {
        if (mLastSeenCollapsed != collapsed) {
            if (mToolbarInterface != null) {
                if (collapsed) {
                    mGridView.smoothScrollBy(0, mToolbarInterface.getMaxTopOffset() - mToolbarInterface.getMinTopOffset());
                } else {
                    mGridView.smoothScrollBy(0, mToolbarInterface.getMinTopOffset() - mToolbarInterface.getMaxTopOffset());
                }
            }
            mLastSeenCollapsed = collapsed;
        }
    }

}
