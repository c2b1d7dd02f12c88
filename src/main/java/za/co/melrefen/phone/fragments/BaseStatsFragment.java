/*
 * An abstract list fragment for stats: subclasses supply the layout, the adapter, the data load
 * and the section name. onCreateView wires the list, feeds each search-box text change into the
 * adapter as a String, and shows a progress bar while getData runs. The results come back through
 * setStatsData. When the host activity is a ToolbarScrollHost, the list is padded by the toolbar's
 * maximum offset and the search box follows the toolbar. mLastSeenCollapsed is shared by the
 * scroll listener, saved state and updateScrollOffsets, so the list is shifted only when the
 * collapsed state changes. Tapping a row fetches that player's detail and opens a profile dialog.
 */
package za.co.melrefen.phone.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.events.OnTextChangeEvent;
import rx.android.observables.AndroidObservable;
import rx.android.observables.ViewObservable;
import rx.functions.Action1;
import rx.functions.Func1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.activities.ToolbarScrollChild;
import za.co.melrefen.phone.activities.ToolbarScrollHost;
import za.co.melrefen.phone.adapters.OnItemClickListener;
import za.co.melrefen.phone.adapters.StatsAdapter;
import za.co.melrefen.phone.pojos.PlayerPOJO;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.rest.SaruService;
import za.co.melrefen.phone.utils.ConnectionDetector;

/**
 * Base fragment for the stats lists.
 * Responsible to:
 * - Set up the list
 * - Expose the data to the implementing classes
 * - Hooking the list to the ToolBar scrolls
 * - Search functionality
 */
public abstract class BaseStatsFragment<T, VH extends RecyclerView.ViewHolder> extends RxFragment
    implements ToolbarScrollChild {

    /**
     * Bundle key under which mLastSeenCollapsed is saved in onSaveInstanceState and restored in
     * onCreateView.
     */
    public static final String STATE_LAST_SEEN_COLLAPSED = "BaseStatsFragment.state.last_seen_collapsed";

    private RecyclerView mListView;
    private TextView mEmptyView;
    private StatsAdapter<T, VH> mAdapter;
    private EditText mInputSearch;
    private ToolbarScrollHost mToolbarInterface;
    /**
     * True when the toolbar was last seen at its minimum offset. updateScrollOffsets compares
     * against it, so the list is scrolled once per change of state, not on every callback.
     */
    private boolean mLastSeenCollapsed;
    /**
     * Set while an animated move of the search box is running and cleared on end or cancel. While
     * it is true, updateSearchViewPosition ignores every call, including the unanimated ones from
     * scrolling.
     */
    private boolean mSearchAnimating;
    @Nullable
    private StatsRecyclerViewOnScrollListener mScrollListener;
    @Nullable
    private Subscription mPlayerDetailSubscription;
    private CircularProgressBar mProgressBar;
	/**
	 * Set once in onCreateView; row clicks and the initial load both depend on it, and it is not
	 * refreshed afterwards.
	 */
	private boolean isNetWorkAvailable = false;

    // Dependencies
    @Inject SaruService mService;

    /**
     * Quintic ease-out, f(t) = (t - 1)^5 + 1: t = 0 gives 0, t = 0.5 gives 0.96875 and t = 1 gives
     * 1, so nearly all the movement happens early.
     */
    private static final Interpolator sQuinticInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -=  1.0f;
            return t*t*t*t*t + 1;
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(getLayout(), container, false);

        if(savedInstanceState != null) {
            mLastSeenCollapsed = savedInstanceState.getBoolean(STATE_LAST_SEEN_COLLAPSED);
        }

        mListView = (RecyclerView)layoutView.findViewById(R.id.stats_fragment_listview);
        mEmptyView = (TextView)layoutView.findViewById(R.id.stats_fragment_empty);
        mProgressBar = (CircularProgressBar) layoutView.findViewById(R.id.progress);

		isNetWorkAvailable = ConnectionDetector.isConnectedToInternet(getActivity());
        if(!isNetWorkAvailable) {
            setEmptyViewText(getResources().getString(R.string.label_no_data_connection));
        }

        // Search box setup
        mInputSearch = (EditText)layoutView.findViewById(R.id.stats_fragment_inputSearch);
        // An elevation of 2 dp converted to pixels; on a density of 3 this is 6 px.
        ViewCompat.setElevation(mInputSearch, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));

        // List setup
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each text change in the search box is emitted as a plain String on the observable that
        // the subclass's adapter receives.
        mAdapter = getAdapter(ViewObservable.text(mInputSearch).map(new Func1<OnTextChangeEvent, String>() {
            @Override
            public String call(OnTextChangeEvent onTextChangeEvent) {
                return onTextChangeEvent.text.toString();
            }
        }));
        mListView.setAdapter(mAdapter);


        // Toolbar offset
        if(mToolbarInterface != null) {
            // The host's maximum top offset is added to the list's existing top padding.
            mListView.setPadding(
                    mListView.getPaddingLeft(),
                    mListView.getPaddingTop() + mToolbarInterface.getMaxTopOffset(),
                    mListView.getPaddingRight(),
                    mListView.getPaddingBottom()
            );

            // After each scroll-state change, this records whether the toolbar currently sits at
            // its minimum offset, keeping mLastSeenCollapsed in step with manual scrolling.
            mScrollListener = new StatsRecyclerViewOnScrollListener(mToolbarInterface, this) {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Save the last state of the consumer
                    mLastSeenCollapsed = mToolbarInterface.getCurrentTopOffset() == mToolbarInterface.getMinTopOffset();
                }
            };

            // The search box is then placed at the toolbar's current offset without animation.
            mListView.addOnScrollListener(mScrollListener);

            // Setting the position of our search
            updateSearchViewPosition(false);
        }

        // Once the user clicks away from the search, hide the keyboard
        mInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (!focus) {
                    // The focus callback can fire after the fragment has left its activity, so the
                    // keyboard is hidden only while an activity is present.
                    if(getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mInputSearch.getWindowToken(), 0);
                    }
                }
            }
        });


        mAdapter.setOnItemClickListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(int position, T data) {
                // Taps do nothing when there was no connection at creation time.
                if(isNetWorkAvailable) {
                    // Any pending request is cancelled first, so only the most recent tap can open
                    // a profile.
                    if (mPlayerDetailSubscription != null) {
                        mPlayerDetailSubscription.unsubscribe();
                    }
                    // The adapter position is reduced by one before the player id is looked up; a
                    // tap at position 3 asks for getPlayerId(2) in this fragment's section.
                    mPlayerDetailSubscription = AndroidObservable.bindFragment(
                            BaseStatsFragment.this,
                            mService.getStatsPlayerDetail(getSection(), mAdapter.getPlayerId(position - 1))
                    ).subscribe(new Action1<SARUResponse<PlayerPOJO>>() {
                        @Override
                        public void call(SARUResponse<PlayerPOJO> playerDetailPOJOSARUResponse) {

                            // Only the response's data field is passed on, and it becomes the
                            // argument of the new profile dialog.
                            setPlayerDetail(playerDetailPOJOSARUResponse.data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed request opens no profile.
                        }
                    });
                }

            }
        });


        // Online, only the progress bar is visible until setStatsData or setEmptyViewText swaps
        // the views.
        if(isNetWorkAvailable) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

            // Initiate data for the content
            getData();
        } else {
            setEmptyViewText(getResources().getString(R.string.label_no_data_connection));
        }

        return layoutView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A player-detail request still in flight is dropped, so its result cannot open a dialog
        // on a destroyed fragment.
        if(mPlayerDetailSubscription != null) {
            mPlayerDetailSubscription.unsubscribe();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only hosts implementing ToolbarScrollHost are registered; otherwise mToolbarInterface
        // stays null and all toolbar-related code is skipped.
        if(activity instanceof ToolbarScrollHost) {
            mToolbarInterface = (ToolbarScrollHost)activity;
            mToolbarInterface.addScrollChildListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if(mToolbarInterface != null) {
            // This undoes the registration made in onAttach, so the host stops calling back into a
            // detached fragment.
            mToolbarInterface.removeScrollChildListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_LAST_SEEN_COLLAPSED, mLastSeenCollapsed);
    }


    private void setEmptyViewText(String message) {
        // mEmptyView is null before onCreateView, and the call is skipped in that case.
        if(mEmptyView != null) {
            mProgressBar.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mEmptyView.setText(message);
        }
    }


    private void setPlayerDetail(PlayerPOJO playerDetailPOJO) {
        // Any profile dialog already shown under the same tag is removed in the same transaction
        // that shows the new one, so at most one is present.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("PLAYER PROFILE FRAGMENT");
        if (prev != null) {
            ft.remove(prev);
        }

        // Create and show the dialog.
        DialogFragment newFragment = PlayerProfileFragment.newInstance(playerDetailPOJO);
        newFragment.show(ft, "PLAYER PROFILE FRAGMENT");
    }


    /**
     * Set the data to the StatsAdapter. ArrayList should be of the data supplied by the specific fragment
     * @param data list of T to show
     */
    protected void setStatsData(@Nullable ArrayList<T> data) {
        // A null list shows the "no data" message. An empty, non-null list still takes the else
        // branch and shows the empty list.
        if (data == null) {
            setEmptyViewText(getResources().getString(R.string.label_no_data));
        }else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);

            mAdapter.setPlayers(data);
            mAdapter.notifyDataSetChanged();

            // Adjust the scroll offsets after a short delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 150 ms later on the looper of the thread that called setStatsData, then
                    // applies the collapse state the toolbar holds at that moment.
                    if (mToolbarInterface != null) {
                        updateScrollOffsets(mToolbarInterface.getCurrentTopOffset() ==
                                mToolbarInterface.getMinTopOffset());
                    }
                }
            }, 150L);

        }
    }

    /**
     * The returned adapter backs the list and must provide setPlayers, getPlayerId and
     * setOnItemClickListener. The search observable passed in emits the search text.
     */
    protected abstract StatsAdapter<T, VH> getAdapter(Observable<String> searchObservable);
    protected abstract int getLayout();
    /**
     * Called only when a connection was found. setStatsData is the only method here that hides the
     * progress bar and shows the list, so the loaded data has to reach it.
     */
    protected abstract void getData();
    /**
     * The section string is sent with the player-detail request.
     */
    protected abstract String getSection();

    @Override
    public void onToolbarStateCollapsed(boolean hasBeenCollapsed) {
        if(mInputSearch != null)
            updateSearchViewPosition(true);

        // Offsets are adjusted only when the list already has items; before data arrives,
        // setStatsData makes the adjustment itself.
        if(mListView != null && mAdapter.getItemCount() > 0) {
            updateScrollOffsets(hasBeenCollapsed);
        }
    }

    /**
     * When the collapsed state differs from the last one seen, scroll the list by the
     * distance between the toolbar's maximum and minimum top offsets.
     */
    private void updateScrollOffsets(boolean hasBeenCollapsed) {
        // With a maximum offset of 200 and a minimum of 56, collapsing scrolls the list down by
        // 144 px and expanding scrolls it up by 144. A repeat of the same state scrolls nothing.
        if(mLastSeenCollapsed != hasBeenCollapsed) {
            if(mToolbarInterface != null) { // Scroll only if the activity hosts a scrolling toolbar
                if (hasBeenCollapsed) {
                    mListView.smoothScrollBy(0, mToolbarInterface.getMaxTopOffset() - mToolbarInterface.getMinTopOffset());
                } else {
                    mListView.smoothScrollBy(0, mToolbarInterface.getMinTopOffset() - mToolbarInterface.getMaxTopOffset());
                }
            }

            // The state is recorded even without a host, so a later call with the same value stays
            // a no-op.
            mLastSeenCollapsed = hasBeenCollapsed;
        }
    }

    /**
     * Move the search box to the toolbar's current top offset, optionally animated.
     * Does nothing while an animation is running.
     */
    private void updateSearchViewPosition(boolean animated) {
        // Without a toolbar host there is no offset to follow, and the box stays where it is.
        if(!mSearchAnimating && mToolbarInterface != null) {
            if (animated) {
                mSearchAnimating = true;

                // The duration grows with the distance between the box's current translation and
                // the toolbar's current offset.
                mInputSearch.animate()
                        .translationY(mToolbarInterface.getCurrentTopOffset())
                        .setDuration(
                                computeScrollDuration(
                                        (int)Math.abs(mToolbarInterface.getCurrentTopOffset() -
                                                mInputSearch.getTranslationY()))
                        )
                        .setInterpolator(sQuinticInterpolator)
                        .setListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                super.onAnimationCancel(animation);
                                // Clearing the flag on cancel as well as on end keeps later
                                // position updates from being blocked for good.
                                mSearchAnimating = false;
                            }

                            @Override
                            public void onAnimationEnd(@NonNull Animator animator) {
                                super.onAnimationEnd(animator);
                                mSearchAnimating = false;
                            }
                        })
                        .start();
            } else {
                // Used while scrolling, so the box jumps straight to the toolbar's current offset
                // each frame.
                mInputSearch.setTranslationY(mToolbarInterface.getCurrentTopOffset());
            }
        }
    }

    /**
     * For example, moving 240 px in a 1200 px list gives (0.2 + 1) * 300 = 360 ms. The result is
     * capped at 2000 ms, which is reached once the distance exceeds about 5.67 list heights.
     */
    private int computeScrollDuration(int dy) {
        final int absDy = Math.abs(dy);
        final int containerSize = mListView.getHeight();
        // With a list height of 0, a non-zero distance divides to Infinity, which casts to
        // Integer.MAX_VALUE and is capped at 2000; a zero distance gives NaN, which casts to 0.
        final int duration = (int) ((((float) absDy / containerSize) + 1) * 300);
        return Math.min(duration, 2000);
    }

    /**
     * Scroll listener used to update the offset of the search box when scrolling the list.
     */
    private class StatsRecyclerViewOnScrollListener extends RecyclerViewOnScrollListener {

        /**
         * The host and this fragment are handed to the base listener, which receives the scroll
         * events first.
         */
        StatsRecyclerViewOnScrollListener(ToolbarScrollHost toolbarInterface, Fragment listener) {
            super(toolbarInterface, listener);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // After the base listener has handled the scroll, the search box is moved to match the
            // toolbar without animation.
            updateSearchViewPosition(false);
        }
    }
}
