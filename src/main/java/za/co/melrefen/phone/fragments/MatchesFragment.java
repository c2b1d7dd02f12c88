/*
 * Shows a grid of matches loaded from the injected SaruService and keeps it in step with a
 * collapsing toolbar owned by the host activity. onAttach stores the host as a ToolbarScrollHost,
 * and onCreateView relies on it to pad the grid, place the fast scroller and the book-tickets
 * button, so the host must implement that interface. onCreateView then calls updateFragmentData,
 * which subscribes to the service, fills the shared mMatches and mYears lists in MatchesAdapter
 * and scrolls to a live or last-result match. When the layout has a drawer, picking a year there
 * clears both lists and runs updateFragmentData again for that year.
 */
package za.co.melrefen.phone.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.activities.MatchDetailActivity;
import za.co.melrefen.phone.activities.ToolbarScrollChild;
import za.co.melrefen.phone.activities.ToolbarScrollHost;
import za.co.melrefen.phone.adapters.MatchesAdapter;
import za.co.melrefen.phone.adapters.OnItemClickListener;
import za.co.melrefen.phone.pojos.MatchesPOJO;
import za.co.melrefen.phone.pojos.MatchesPOJO.Matches;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.rest.SaruService;
import za.co.melrefen.phone.utils.ConnectionDetector;
import za.co.melrefen.phone.widget.scroller.sectionindicator.title.SectionTitleIndicator;
import za.co.melrefen.phone.widget.scroller.vertical.VerticalRecyclerViewFastScroller;
import za.co.melrefen.tablet.ticketing.activites.EventsActivity;

public class MatchesFragment extends RxFragment implements ToolbarScrollChild
{

    /**
     * Handles a tap in the drawer's year list by emptying the grid, loading that year, closing the
     * drawer and moving the highlight to the tapped row.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener
    {
        @Override
        public void onItemClick( @NonNull AdapterView<?> parent, @NonNull View view,
                int position, long id )
        {
            String year = (String) parent.getAdapter().getItem(position);
            // Both lists are emptied and handed to the adapter before the reload, so the grid
            // shows nothing from the previous year while the new request is running.
            mMatches = new ArrayList<>();
            mYears.clear();
            mMatchesAdapter.setMatches(mMatches);
            mMatchesAdapter.setYears(mYears);
            mMatchesAdapter.notifyDataSetChanged();

            updateFragmentData(year);

            if ( mDrawerLayout != null ) {
                mDrawerLayout.closeDrawer(Gravity.END);
            }

            if ( mAdapter != null ) {
                // Only the index is stored here; the highlight is redrawn when the year list is
                // cleared, refilled and notified after the new data arrives.
                mAdapter.setSelectedItem(position);
            }
        }
    }

    /**
     * Array adapter of year strings whose rows are coloured by getView; the selected index starts
     * at 0, so the first year is highlighted until the user picks another.
     */
    private class YearListAdapter extends ArrayAdapter<String>
    {
        private int mSelectedItem = 0;

        public YearListAdapter( Context context, int resource )
        {
            super(context, resource);
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent )
        {

            // Rows can be recycled, so both branches set a background; otherwise a recycled row
            // could keep the green highlight of a row that is no longer selected.
            View view = super.getView(position, convertView, parent);

            if ( position == mSelectedItem ) {
                view.setBackgroundColor(getActivity().getResources()
                        .getColor(R.color.saru_green));
            } else {
                view.setBackgroundColor(getActivity().getResources().
                        getColor(R.color.light_black));
            }

            return view;
        }

        public int getSelectedItem()
        {
            return mSelectedItem;
        }

        public void setSelectedItem( int selectedItem )
        {
            this.mSelectedItem = selectedItem;
        }
    }

    /**
     * The single scroll listener added to the grid: it drives the toolbar through the base class,
     * forwards every event to the fast scroller's own listener and moves the book-tickets button
     * with the toolbar.
     */
    private class MatchesRecyclerViewOnScrollListener
            extends RecyclerViewOnScrollListener
    {
        @Nullable
        private final RecyclerView.OnScrollListener mFastScrollerScrollListener;

        MatchesRecyclerViewOnScrollListener( ToolbarScrollHost toolbarInterface,
                Fragment fragment, @Nullable VerticalRecyclerViewFastScroller fastScroller )
        {
            super(toolbarInterface, fragment);

            // Null when the inflated layout has no fast scroller; both overrides check for this
            // before forwarding.
            mFastScrollerScrollListener = fastScroller != null
                    ? fastScroller.getOnScrollListener()
                    : null;
        }

        @Override
        public void onScrolled( RecyclerView recyclerView, int dx, int dy )
        {
            super.onScrolled(recyclerView, dx, dy);

            if ( mFastScrollerScrollListener != null ) {
                mFastScrollerScrollListener.onScrolled(recyclerView, dx, dy);
            }

            // Not animated, so while the user scrolls the button snaps to the toolbar's current
            // offset on every scroll callback.
            updateBookButtonPosition(false);
        }

        @Override
        public void onScrollStateChanged( RecyclerView recyclerView, int newState )
        {
            super.onScrollStateChanged(recyclerView, newState);

            if ( mFastScrollerScrollListener != null ) {
                mFastScrollerScrollListener.onScrollStateChanged(recyclerView, newState);
            }

            // Records whether the toolbar ended at its minimum offset, that is collapsed, so
            // updateScrollOffsets can later tell whether the collapsed state really changed.
            mLastSeenCollapsed = mToolbarInterface.getCurrentTopOffset()
                    == mToolbarInterface.getMinTopOffset();
        }
    }

    /**
     * Bundle key for mLastSeenCollapsed across recreation.
     */
    public static final String STATE_LAST_SEEN_COLLAPSED =
            "MatchesFragment.state.last_seen_collapsed";
    /**
     * Quintic ease-out, f(t) = (t - 1)^5 + 1: f(0) = 0 and f(1) = 1, while f(0.5) = 0.96875, so
     * the button covers most of its path early and settles slowly.
     */
    private static final Interpolator sQuinticInterpolator = new Interpolator()
    {
        @Override
        public float getInterpolation( float t )
        {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    /**
     * Set by MatchesFragment$$InjectAdapter during member injection; updateFragmentData uses it
     * without a null check.
     */
    @Inject
    SaruService mService;
    /**
     * Replaced, not mutated, on each load; the item click handler indexes into it by adapter
     * position.
     */
    public ArrayList<Matches> mMatches;
    private MatchesAdapter mMatchesAdapter;
    private TextView mEmptyView;
    private RecyclerView mMatchesView;
    /**
     * Bundle key for the first fully visible grid position.
     */
    final String STATE_SCROLL_POSITION = "state_scroll_position";
    /**
     * Snapshot taken once in onCreateView; the error handler uses it to choose the message, even
     * if the connection changed since.
     */
    private boolean isNetWorkAvailable = false;
    @Nullable
    private YearListAdapter mAdapter;
    private ArrayList<String> mYears = new ArrayList<>();
    private ListView mYearListView;
    @Nullable
    private DrawerLayout mDrawerLayout;
    private CircularProgressBar mProgressBar;
    @Nullable
    private MatchesRecyclerViewOnScrollListener mScrollListener;
    private ToolbarScrollHost mToolbarInterface;
    private boolean mLastSeenCollapsed;
    private Button mBookTicketsButton;
    private boolean mButtonAnimating;
    /**
     * -1 means no position to restore; any other value is used by the next successful load and
     * then reset.
     */
    private int mScrollPos = -1;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState )
    {
        // Read once per view creation, not per request.
        isNetWorkAvailable = ConnectionDetector.isConnectedToInternet(getActivity());
        View fragmentView = inflater.inflate(R.layout.matches_fragment, container, false);

        // On first creation there is no bundle, so mLastSeenCollapsed stays false and mScrollPos
        // stays -1.
        if ( savedInstanceState != null ) {
            mLastSeenCollapsed = savedInstanceState.getBoolean(STATE_LAST_SEEN_COLLAPSED);
            mScrollPos = savedInstanceState.getInt(STATE_SCROLL_POSITION);
        }

        // The drawer may be absent from this layout; mDrawerLayout null selects the no-drawer
        // path, which loads "all" instead of "latest" and has no year list.
        mDrawerLayout = (DrawerLayout) fragmentView.findViewById(R.id.drawer_layout);
        mYearListView = (ListView) fragmentView.findViewById(R.id.list_view_calendar);
        mProgressBar = (CircularProgressBar) fragmentView.findViewById(R.id.progress);

        // Needed for onOptionsItemSelected to receive the calendar action.
        setHasOptionsMenu(true);
        mMatches = new ArrayList<>();
        mMatchesView = (RecyclerView) fragmentView.findViewById(R.id.matches_fragment_listview);
        mEmptyView = (TextView) fragmentView.findViewById(R.id.matches_fragment_empty);
        mBookTicketsButton = (Button) fragmentView.findViewById(R.id.matches_fragment_book_now);

        int bookNowHeight = 0;

        // The button is optional in the layout; when absent its height stays 0 and adds no
        // padding.
        if ( mBookTicketsButton != null ) {
            mBookTicketsButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick( @NonNull View v )
                {
                    Intent intent = new Intent(getActivity(), EventsActivity.class);
                    startActivity(intent);
                }
            });

            ViewCompat.setElevation(mBookTicketsButton, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));

            // 52dp converted to pixels, e.g. 104px at density 2, and later added to the grid's top
            // padding so the first row starts below the button.
            bookNowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    52, getResources().getDisplayMetrics());
        }

        float extraPaddingRight = 0;
        VerticalRecyclerViewFastScroller fastScroller =
                (VerticalRecyclerViewFastScroller) fragmentView.findViewById(R.id.fast_scroller);

        // The scroller is pushed down by the toolbar's maximum offset so it starts under the
        // expanded toolbar, and the grid gets 24dp of extra right padding so cards clear it.
        if ( fastScroller != null ) {
            fastScroller.setRecyclerView(mMatchesView);

            SectionTitleIndicator sectionTitleIndicator = (SectionTitleIndicator) fragmentView
                    .findViewById(R.id.fast_scroller_section_title_popup);

            fastScroller.setSectionIndicator(sectionTitleIndicator);

            MarginLayoutParams lp = (MarginLayoutParams) fastScroller.getLayoutParams();
            lp.topMargin = mToolbarInterface.getMaxTopOffset();
            fastScroller.setLayoutParams(lp);

            extraPaddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    24, getResources().getDisplayMetrics());
        }

        // Example: original top padding 0, max toolbar offset 200px and button height 104px give a
        // top padding of 304px; the bottom also gains the max offset.
        mMatchesView.setPadding(mMatchesView.getPaddingLeft(),
                mMatchesView.getPaddingTop() + mToolbarInterface.getMaxTopOffset()
                        + bookNowHeight,
                (int) (mMatchesView.getPaddingRight() + extraPaddingRight),
                mMatchesView.getPaddingBottom() + mToolbarInterface.getMaxTopOffset());

        mScrollListener = new MatchesRecyclerViewOnScrollListener(mToolbarInterface,
                this, fastScroller);

        mMatchesView.addOnScrollListener(mScrollListener);

        // Places the button at the current toolbar offset at once, without animation, before the
        // grid has scrolled.
        updateBookButtonPosition(false);

        // One column per 280dp of screen width, never fewer than one: 600dp gives 2 columns, 320dp
        // gives 1, and 240dp gives 0, raised to 1.
        int spanCount = Math.max(1, getResources().getConfiguration().screenWidthDp / 280);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        mMatchesView.setLayoutManager(manager);
        mMatchesView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is given the same list objects the fragment later refills and replaces
        // through setMatches and setYears.
        mMatchesAdapter = new MatchesAdapter(getActivity(), mMatches, mYears);
        mMatchesView.setAdapter(mMatchesAdapter);

        mMatchesAdapter.setOnItemClickListener(new OnItemClickListener<Matches>()
        {
            @Override
            public void onItemClick( int position, Matches data )
            {
                // Reads the match from mMatches by position instead of using the data argument, so
                // mMatches must match what the adapter shows.
                String matchId = mMatches.get(position).id();
                String matchSlug = mMatches.get(position).tournament().slug();
                Intent i = new Intent(getActivity(), MatchDetailActivity.class);
                i.putExtra("ARG:MATCH_DETAIL_ID", matchId);
                i.putExtra("ARG:MATCH_DETAIL_SLUG", matchSlug);
                startActivity(i);
            }
        });

        // With a drawer, the year list is wired up and the first load asks for "latest"; without
        // one, the grid loads "all" and has no year picker.
        if ( mDrawerLayout != null ) {
            mYearListView.setOnItemClickListener(new DrawerItemClickListener());
            mAdapter = new YearListAdapter(getActivity(), R.layout.list_item_year);
            mYearListView.setAdapter(mAdapter);

            updateYearListTopMargin();
            updateFragmentData("latest");
        } else {
            updateFragmentData("all");
        }

        updateYearListTopMargin();
        return fragmentView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        trackScreenName("Match List Tab");
    }

    /**
     * Called by the toolbar host on collapse or expand; the button animates to the new offset, and
     * the grid is only scrolled when it has items to scroll.
     */
    @Override
    public void onToolbarStateCollapsed( boolean collapsed )
    {
        updateBookButtonPosition(true);
        updateYearListTopMargin();

        if ( mMatchesView != null && mMatchesAdapter != null && mMatchesAdapter.getItemCount() > 0 ) {
            updateScrollOffsets(mToolbarInterface.getCurrentTopOffset()
                    == mToolbarInterface.getMinTopOffset());
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LAST_SEEN_COLLAPSED, mLastSeenCollapsed);
        // GridLayoutManager extends LinearLayoutManager, so the cast holds; if no item is fully
        // visible the saved value is -1, which the next load treats as nothing to restore.
        outState.putInt(
                STATE_SCROLL_POSITION, ( (LinearLayoutManager) mMatchesView.getLayoutManager() )
                        .findFirstCompletelyVisibleItemPosition());
    }

    /**
     * Scrolls the grid by the toolbar's travel only when the collapsed state differs from the last
     * one seen, so repeated calls with the same state do nothing. Example: max offset 200px and
     * min 56px scroll by 144px on collapse and by -144px on expand.
     */
    private void updateScrollOffsets( boolean collapsed )
    {
        if ( mLastSeenCollapsed != collapsed ) {
            if ( mToolbarInterface != null ) {
                if ( collapsed ) {
                    mMatchesView.smoothScrollBy(0, mToolbarInterface.getMaxTopOffset()
                            - mToolbarInterface.getMinTopOffset());
                } else {
                    mMatchesView.smoothScrollBy(0, mToolbarInterface.getMinTopOffset()
                            - mToolbarInterface.getMaxTopOffset());
                }
            }

            // Updated even without a toolbar host, so a later call with the same state is ignored.
            mLastSeenCollapsed = collapsed;
        }
    }

    /**
     * Moves the year list down by the toolbar's maximum offset so it starts below the expanded
     * toolbar; requestLayout makes the changed margin take effect.
     */
    private void updateYearListTopMargin()
    {
        if ( mYearListView != null
                && mYearListView.getLayoutParams() instanceof MarginLayoutParams ) {
            MarginLayoutParams p = (MarginLayoutParams) mYearListView.getLayoutParams();
            p.setMargins(p.leftMargin, mToolbarInterface.getMaxTopOffset(), p.rightMargin,
                    p.bottomMargin);

            mYearListView.requestLayout();
        }
    }

    /**
     * Moves the button to the toolbar's current offset. While an animation is running every call
     * is ignored, so scroll updates cannot cut it short; the listener clears the flag on end or
     * cancel.
     */
    private void updateBookButtonPosition( boolean animate )
    {
        if ( mBookTicketsButton != null && !mButtonAnimating ) {
            if ( animate ) {
                mButtonAnimating = true;
                mBookTicketsButton.animate()
                        .translationY(mToolbarInterface.getCurrentTopOffset())
                        .setDuration(computeScrollDuration((int) Math.abs(
                                mToolbarInterface.getCurrentTopOffset()
                                        - mBookTicketsButton.getTranslationY())))
                        .setInterpolator(sQuinticInterpolator)
                        .setListener(new AnimatorListenerAdapter()
                        {
                            @Override
                            public void onAnimationCancel( Animator animation )
                            {
                                super.onAnimationCancel(animation);
                                mButtonAnimating = false;
                            }

                            @Override
                            public void onAnimationEnd( @NonNull Animator animation )
                            {
                                super.onAnimationEnd(animation);
                                mButtonAnimating = false;
                            }
                        })
                        .start();
            } else {
                mBookTicketsButton.setTranslationY(mToolbarInterface.getCurrentTopOffset());
            }
        }
    }

    /**
     * Duration grows with distance relative to the grid height: 300ms plus 300ms per full height,
     * capped at 2000ms. Example: dy 150 on a 600px grid gives (0.25 + 1) * 300 = 375ms. With
     * height 0 and dy above 0 the division gives infinity, the cast gives Integer.MAX_VALUE and
     * the cap returns 2000.
     */
    private int computeScrollDuration( int dy )
    {
        final int absDy = Math.abs(dy);
        final int containerSize = mMatchesView.getHeight();
        final float absDelta = absDy;
        return Math.min((int) ( ( ( absDelta / containerSize ) + 1 ) * 300 ), 2000);
    }

    /**
     * Only a ToolbarScrollHost is stored and registered; the scroll child listener is removed
     * again in onDetach.
     */
    @Override
    public void onAttach( Activity activity )
    {
        super.onAttach(activity);

        if ( activity instanceof ToolbarScrollHost ) {
            mToolbarInterface = (ToolbarScrollHost) activity;
            mToolbarInterface.addScrollChildListener(this);
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        if ( mToolbarInterface != null ) {
            mToolbarInterface.removeScrollChildListener(this);
        }
    }

    /**
     * The calendar action toggles the drawer on the end edge and counts as handled even when the
     * layout has no drawer.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        boolean handled;
        switch ( item.getItemId() ) {
            case R.id.action_calendar:
                if ( mDrawerLayout != null ) {
                    if ( mDrawerLayout.isDrawerOpen(Gravity.END) ) {
                        mDrawerLayout.closeDrawer(Gravity.END);
                    } else {
                        mDrawerLayout.openDrawer(Gravity.END);
                    }
                }

                handled = true;
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * Hides the grid and empty view, shows the progress bar and requests the matches for year,
     * delaying each emission by 100ms. The response is mapped through
     * findLastResultAndNextFixture, and the subscription is handed to unSubscribeOnDestroy.
     */
    public void updateFragmentData( String year )
    {
        mMatchesView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mProgressBar.setVisibility(View.VISIBLE);

        Subscription subscription = bind(mService.getMatches(year)
                .delay(100, TimeUnit.MILLISECONDS))
                .flatMap(new Func1<SARUResponse<MatchesPOJO>, Observable<MatchesPOJO>>() {
                    @Override
                    public Observable<MatchesPOJO> call(SARUResponse<MatchesPOJO> saruResponse) {
                        return saruResponse.data.findLastResultAndNextFixture();
                    }
                })
                .subscribe(new Action1<MatchesPOJO>()
        {
            @Override
            public void call( MatchesPOJO matchesPOJO )
            {
                // The empty text is set here, but whether the empty view stays visible is decided
                // again in the completion handler from mMatches.
                if ( matchesPOJO.matches().size() == 0 ) {
                    setEmptyViewText(getResources().getString(R.string.label_no_matches_available));
                }

                mMatches = matchesPOJO.matches();
                mMatchesAdapter.setMatches(mMatches);
                mYears.clear();
                for ( int year : matchesPOJO.years() ) {
                    mYears.add(String.valueOf(year));
                }
                mMatchesAdapter.setYears(mYears);
                mMatchesAdapter.notifyDataSetChanged();

                // The first live match wins and stops the scan; otherwise the last index with
                // lastResult set is kept. Example: lastResult at 0 and 2 and nothing live gives 2;
                // a live match at 3 after those gives 3.
                int liveOrLastPos = -1;
                mMatchesAdapter.setLivePosition(-1);
                for ( int index = 0; index < mMatches.size(); index++ ) {
                    Matches match = mMatches.get(index);
                    if ( match.isLive() ) {
                        mMatchesAdapter.setLivePosition(index);
                        liveOrLastPos = index;
                        break;
                    } else if ( match.lastResult() ) {
                        liveOrLastPos = index;
                    }
                }

                // A position restored from saved state takes priority over the live or last-result
                // position.
                if ( mScrollPos == -1 ) {
                    mMatchesView.getLayoutManager().scrollToPosition(liveOrLastPos);
                } else {
                    mMatchesView.getLayoutManager().scrollToPosition(mScrollPos);
                    // Used once, so a year picked later goes to its own live or last match.
                    mScrollPos = -1;
                }

                // Only the drawer layout has a year list to refresh and needs the delayed offset
                // check.
                if ( mAdapter != null ) {
                    mAdapter.clear();
                    mAdapter.addAll(mYears);
                    mAdapter.notifyDataSetChanged();

                    // Update the scroll offsets once the content has been laid out
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if ( mToolbarInterface != null ) {
                                updateScrollOffsets(
                                        mToolbarInterface.getCurrentTopOffset()
                                                == mToolbarInterface.getMinTopOffset());
                            }
                        }
                    }, 150);
                }
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call( Throwable throwable )
            {
                // In RxJava the completion action is not called after an error, so here the grid
                // stays hidden and setEmptyViewText shows the message and hides the progress bar.
                if ( !isNetWorkAvailable ) {
                    setEmptyViewText(getResources().getString(
                            R.string.label_no_data_connection));
                } else {
                    setEmptyViewText(getResources().getString(R.string.label_no_data));
                }
            }
        }, new Action0()
        {
            @Override
            public void call()
            {
                // After a successful load the grid is always shown; the empty view shows alongside
                // it only when the list has no matches.
                mEmptyView.setVisibility(mMatches.isEmpty() ? View.VISIBLE : View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mMatchesView.setVisibility(View.VISIBLE);
            }
        });

        unSubscribeOnDestroy(subscription);
    }

    /**
     * Shows text in the empty view and hides both the grid and the progress bar; nothing happens
     * when the layout has no empty view.
     */
    private void setEmptyViewText( String text )
    {
        if ( mEmptyView != null ) {
            mProgressBar.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mMatchesView.setVisibility(View.GONE);
            mEmptyView.setText(text);
        }
    }

}
