/*
 * Shows the players returned by the injected service's squad request, with one request for each
 * view created while online. On tablets the list is a carousel, and the name of the centred player
 * is written into a text view owned by the host activity; on other screens it is a grid. When the
 * host activity is a ToolbarScrollHost, the list is padded below the toolbar, each scroll state
 * change records whether the toolbar is collapsed, and a change in collapse scrolls the list by
 * the toolbar's offset range. The collapsed flag and the carousel centre are kept across
 * recreation in the saved instance state.
 */
package za.co.melrefen.phone.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

import rx.android.observables.AndroidObservable;
import rx.functions.Action0;
import rx.functions.Action1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.activities.ToolbarScrollChild;
import za.co.melrefen.phone.activities.ToolbarScrollHost;
import za.co.melrefen.phone.adapters.CarouselPlayersAdapter;
import za.co.melrefen.phone.adapters.GridPlayersAdapter;
import za.co.melrefen.phone.adapters.OnItemClickListener;
import za.co.melrefen.phone.adapters.PlayersAdapter;
import za.co.melrefen.phone.pojos.PlayerPOJO;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.rest.SaruService;
import za.co.melrefen.phone.utils.ConnectionDetector;
import za.co.melrefen.phone.widget.CarouselLayoutManager;

public class SquadFragment extends DaggerFragment
        implements ToolbarScrollChild
{
    /**
     * Filled by the injection adapter's injectMembers and read only in onCreateView, when the
     * network is available.
     */
    @Inject
    SaruService mService;

    private static final String STATE_CAROUSEL_CENTER_POS = "state_carousel_center_pos";
    /**
     * Index of the centred carousel player, restored from saved state on tablets and used to pick
     * the name shown when the squad arrives.
     */
    private int mCarouselCenterPos = 0;

    public static final String STATE_LAST_SEEN_COLLAPSED = "SquadFragment.state.last_seen_collapsed";

    private RecyclerView mListView;

    private PlayersAdapter mAdapter;
    private TextView mEmptyView;
    private CircularProgressBar mProgressBar;
    /**
     * Whether the toolbar was collapsed at the last check. updateScrollOffsets scrolls only when a
     * new state differs from it, so each transition scrolls once.
     */
    private boolean mLastSeenCollapsed;

    /**
     * Set in onAttach only when the activity implements ToolbarScrollHost; while it is null the
     * padding, scroll listener and offset scrolling are all skipped.
     */
    @Nullable private ToolbarScrollHost mToolbarInterface;
    @Nullable private RecyclerViewOnScrollListener mScrollListener;

    public static SquadFragment newInstance()
    {
        return new SquadFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layoutView = inflater.inflate(R.layout.squad_fragment, container, false);

        // State is restored before the request starts, so the name lookup on arrival uses the
        // saved centre.
        if (savedInstanceState != null)
        {
            mLastSeenCollapsed = savedInstanceState.getBoolean(STATE_LAST_SEEN_COLLAPSED);
            if(getResources().getBoolean(R.bool.is_tablet))
            {
                mCarouselCenterPos = savedInstanceState.getInt(STATE_CAROUSEL_CENTER_POS);
            }
        }

        // Checked once per view; with no connection no request is made, and the empty list is
        // shown without the empty message.
        final boolean isNetWorkAvailable = ConnectionDetector.isConnectedToInternet(getActivity());

        mListView = (RecyclerView) layoutView.findViewById(R.id.squad_fragment_list);

        mEmptyView = (TextView) layoutView.findViewById(R.id.squad_fragment_empty);

        mProgressBar = (CircularProgressBar) layoutView.findViewById(R.id.progress);

        // Its screenWidthDp sets the grid column count below: 600dp gives 600 / 280 = 2 columns by
        // integer division, and 250dp gives 0, which is raised to 1.
        final Configuration configuration = getResources().getConfiguration();

        if(getResources().getBoolean(R.bool.is_tablet))
        {
            // A tablet gets a carousel, whose getCenterPosition later drives the name view, clicks
            // and saved state.
            mAdapter = new CarouselPlayersAdapter(new ArrayList<PlayerPOJO>());
            mListView.setLayoutManager(new CarouselLayoutManager());
        } else
        {
            mAdapter = new GridPlayersAdapter(new ArrayList<PlayerPOJO>());
            // one column per 280dp of screen width, at least one
            GridLayoutManager manager = new GridLayoutManager(getActivity(), Math.max(1, configuration.screenWidthDp / 280));
            mListView.setLayoutManager(manager);
        }

        mListView.setAdapter((RecyclerView.Adapter) mAdapter);

        // onAttach runs before onCreateView, so the host is already known here.
        if (mToolbarInterface != null)
        {
            // Adds the toolbar's max top offset to the top padding, so the first rows start below
            // an expanded toolbar.
            mListView.setPadding(mListView.getPaddingLeft(),
                    mListView.getPaddingTop() + mToolbarInterface.getMaxTopOffset(),
                    mListView.getPaddingRight(), mListView.getPaddingBottom());
            mScrollListener = new RecyclerViewOnScrollListener(mToolbarInterface, this)
            {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Re-read on every scroll state change, so later comparisons use what the user
                    // last saw.
                    mLastSeenCollapsed = mToolbarInterface.getCurrentTopOffset()
                            == mToolbarInterface.getMinTopOffset();

                    if(mListView.getLayoutManager() instanceof CarouselLayoutManager)
                    {
                        final int centerPosition = ((CarouselLayoutManager) mListView.getLayoutManager()).getCenterPosition();

                        // The list snaps to the centred item and shows its name only once
                        // scrolling stops; while it moves, the name is cleared.
                        if(newState == RecyclerView.SCROLL_STATE_IDLE)
                        {
                            mListView.smoothScrollToPosition(centerPosition);

                            if(mAdapter != null)
                            {
                                // An empty player list has no item at centerPosition, so the name
                                // is blanked instead.
                                if(mAdapter.getPlayers().size() > 0)
                                {
                                    ((TextView) getActivity().findViewById(R.id.tab_home_player_carousel_name))
                                            .setText(mAdapter.getPlayers().get(centerPosition).combinedName());
                                } else {
                                    ((TextView) getActivity().findViewById(R.id.tab_home_player_carousel_name))
                                            .setText("");
                                }
                            }
                        }else
                        {
                            ((TextView) getActivity().findViewById(R.id.tab_home_player_carousel_name))
                                    .setText("");
                        }
                    }
                }
            };

            mListView.addOnScrollListener(mScrollListener);
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener<PlayerPOJO>()
        {
            @Override
            public void onItemClick(int position, PlayerPOJO data)
            {
                // Defaults to the tapped position, so on phones every tap opens the profile.
                int currentPos = position;

                if(getResources().getBoolean(R.bool.is_tablet))
                {
                    // On tablets only a tap on the centred card opens the profile; a tap on
                    // another card scrolls that card to the centre instead.
                    currentPos = ((CarouselLayoutManager) mListView.getLayoutManager()).getCenterPosition();
                }

                if(position == currentPos)
                {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                    // Finds an earlier profile dialog by its tag; if it is still showing, it is
                    // removed in the same transaction, so only one profile stays on screen.
                    Fragment previousFragment = getFragmentManager().findFragmentByTag("PLAYER PROFILE FRAGMENT");
                    if (previousFragment != null && ((PlayerProfileFragment) previousFragment).getDialog().isShowing())
                    {
                        fragmentTransaction.remove(previousFragment);
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    }

                    // show commits the transaction and adds the dialog under the same tag the
                    // lookup above uses.
                    PlayerProfileFragment.newInstance(data).show(fragmentTransaction, "PLAYER PROFILE FRAGMENT");
                }else
                {
                    mListView.smoothScrollToPosition(position);
                }

                // On tablets the tapped player's name is shown, whichever branch ran.
                if(getResources().getBoolean(R.bool.is_tablet))
                {
                    ((TextView) getActivity().findViewById(R.id.tab_home_player_carousel_name))
                            .setText(data.combinedName());
                }
            }
        });

        if (isNetWorkAvailable)
        {
            // Only the progress bar is visible until the request completes or fails.
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

            // The request is bound to this fragment and each emission is delayed by 100 ms.
            AndroidObservable.bindFragment(this, mService.getSquadList().delay(100, TimeUnit.MILLISECONDS))
                    .subscribe(new Action1<SARUResponse<ArrayList<PlayerPOJO>>>()
                    {
                        @Override
                        public void call(SARUResponse<ArrayList<PlayerPOJO>> response)
                        {
                            // A non-empty list fills the adapter; an empty one shows the no-data
                            // text and detaches the adapter from the list.
                            if (response.data.size() > 0)
                            {
                                mAdapter.setPlayers(response.data);
                                mAdapter.notifyDataSetChanged();

                                // Names the player at the restored centre, which is 0 unless saved
                                // state held another index.
                                if(getResources().getBoolean(R.bool.is_tablet))
                                {
                                    ((TextView) getActivity().findViewById(R.id.tab_home_player_carousel_name))
                                            .setText(mAdapter.getPlayers().get(mCarouselCenterPos).combinedName());
                                }
                            } else
                            {
                                setEmptyViewText(getResources().getString(R.string.label_no_data));

                                mListView.setAdapter(null);
                            }

                            // Runs 150 ms later on this thread's looper: if the toolbar is
                            // collapsed by then and mLastSeenCollapsed is false, the list scrolls
                            // by the toolbar's range.
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (mToolbarInterface != null)
                                    {
                                        updateScrollOffsets(mToolbarInterface.getCurrentTopOffset() == mToolbarInterface.getMinTopOffset());
                                    }
                                }
                            }, 150);
                        }
                    }, new Action1<Throwable>()
                    {
                        @Override
                        public void call(Throwable throwable)
                        {
                            // After a failure the list stays hidden, unlike after completion.
                            setEmptyViewText(getResources().getString(R.string.label_no_data));
                            mEmptyView.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            mListView.setVisibility(View.GONE);
                        }
                    }, new Action0()
                    {
                        @Override
                        public void call()
                        {
                            // An empty squad keeps the no-data message set above.
                            mEmptyView.setVisibility(mAdapter.getPlayers().isEmpty() ? View.VISIBLE : View.GONE);
                            // Completion shows the list even when it is empty.
                            mProgressBar.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        }
                    });
        } else
        {
            // With no connection the list is shown with its empty adapter and no message.
            mEmptyView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }

        return layoutView;
    }

    /**
     * Does nothing until onCreateView has found the empty view; otherwise it shows that view and
     * hides the list and progress bar.
     */
    private void setEmptyViewText(String text)
    {
        if (mEmptyView != null)
        {
            mProgressBar.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);

            // Only tablets get white text; other screens keep the layout's colour.
            if(getResources().getBoolean(R.bool.is_tablet))
            {
                mEmptyView.setTextColor(Color.WHITE);
            }

            mEmptyView.setText(text);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        trackScreenName("Squad Tab");
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Only a ToolbarScrollHost activity registers this fragment for collapse callbacks.
        if (activity instanceof ToolbarScrollHost)
        {
            mToolbarInterface = (ToolbarScrollHost) activity;
            mToolbarInterface.addScrollChildListener(this);
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        if (mToolbarInterface != null)
        {
            // Undoes the registration made in onAttach.
            mToolbarInterface.removeScrollChildListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_LAST_SEEN_COLLAPSED, mLastSeenCollapsed);
        if(getResources().getBoolean(R.bool.is_tablet))
        {
            // Tablets save the current carousel centre, and onCreateView also reads it back only
            // on tablets.
            outState.putInt(STATE_CAROUSEL_CENTER_POS, ((CarouselLayoutManager) mListView.getLayoutManager()).getCenterPosition());
        }
    }

    @Override
    public void onToolbarStateCollapsed(boolean collapsed)
    {
        // Ignores callbacks before the view exists or while the list has no items.
        if (mListView != null && mAdapter.getItemCount() > 0)
        {
            updateScrollOffsets(collapsed);
        }
    }

    private void updateScrollOffsets(boolean collapsed)
    {
        // Scrolls only on a change. With a max top offset of 200 and a min of 56, collapsing
        // scrolls by +144 and expanding by -144.
        if (mLastSeenCollapsed != collapsed)
        {
            if (mToolbarInterface != null)
            {
                if (collapsed)
                {
                    mListView.smoothScrollBy(0, mToolbarInterface.getMaxTopOffset() - mToolbarInterface.getMinTopOffset());
                } else
                {
                    mListView.smoothScrollBy(0, mToolbarInterface.getMinTopOffset() - mToolbarInterface.getMaxTopOffset());
                }
            }
            // Updated even without a host, so repeated calls with the same state do nothing.
            mLastSeenCollapsed = collapsed;
        }
    }
}
