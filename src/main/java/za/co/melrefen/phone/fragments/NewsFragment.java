/*
 * Shows a list of news items fetched from the injected service. On tablets in portrait it uses a
 * grid, except in single-choice mode; every other case uses a single-column list. onAttach picks
 * up the host activity as item click listener and toolbar scroll host. onCreateView builds the
 * list, pads it below the toolbar, hooks a scroll listener, sizes the grid once the list has a
 * width, and starts the fetch, whose payload reaches setupNewsList to install the adapter.
 * Selection mode, selected position, list layout state and the last seen toolbar state are written
 * in onSaveInstanceState and read back at the start of onCreateView.
 */
package za.co.melrefen.phone.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.activities.ToolbarScrollChild;
import za.co.melrefen.phone.activities.ToolbarScrollHost;
import za.co.melrefen.phone.adapters.NewsAdapter;
import za.co.melrefen.phone.adapters.OnItemClickListener;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.pojos.StartPOJO;
import za.co.melrefen.phone.rest.SaruService;
import za.co.melrefen.phone.utils.ConnectionDetector;

public class NewsFragment extends RxFragment implements ToolbarScrollChild {

  /**
   * Argument keys are read only when there is no saved state, so a recreated fragment keeps its
   * saved values rather than the original arguments.
   */
  public static final String ARG_SINGLE_CHOICE = "arg.single_choice";
  public static final String STATE_SINGLE_CHOICE = "state.single_choice";

  public static final String ARG_SELECTED_POSITION = "arg.selected_position";
  public static final String STATE_SELECTED_POSITION = "state.selected_position";

  public static final String STATE_LAST_SEEN_COLLAPSED = "NewsFragment.state.last_seen_collapsed";

  public static final String STATE_NEWS_LIST = "state.news_list";

  /**
   * Width in dp of one grid cell; both the initial span estimate and the measured span count
   * divide the available width by it.
   */
  public static final int CELL_WIDTH_DP = 280;

  private RecyclerView mListView;
  private TextView mEmptyView;
  private CircularProgressBar mProgressBar;
  /**
   * Layout manager state taken from a saved bundle and held until the list has a width, so it is
   * restored after the span count is set; cleared once applied.
   */
  @Nullable private Parcelable mListSavedState;
  private boolean mSingleChoice;
  private int mSelectedPosition;
  /**
   * Whether the toolbar sat at its minimum offset when last checked; updateScrollOffsets only
   * scrolls when a new state differs from this.
   */
  private boolean mLastSeenCollapsed;
  private boolean mHorizontalNews;

  @Nullable private ToolbarScrollHost mToolbarInterface;
  private RecyclerViewOnScrollListener mScrollListener;
  private NewsAdapter mAdapter;

  @Nullable private OnItemClickListener<StartPOJO.News> mOnItemClickListener;

  /**
   * Set by member injection and used in onCreateView to start the fetch, so it must be non-null by
   * then.
   */
  @Inject SaruService mService;

  /**
   * Browsing instance: no selection is kept, and on a tablet in portrait the grid layout is used.
   */
  public static NewsFragment newInstance() {
    NewsFragment newsFragment = new NewsFragment();
    Bundle args = new Bundle();
    args.putBoolean(ARG_SINGLE_CHOICE, false);
    newsFragment.setArguments(args);
    return newsFragment;
  }

  /**
   * Single-choice instance: the given position is highlighted and scrolled to, and the grid layout
   * is never used.
   */
  public static NewsFragment newInstance(int selectedPosition) {
    NewsFragment newsFragment = new NewsFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_SELECTED_POSITION, selectedPosition);
    args.putBoolean(ARG_SINGLE_CHOICE, true);
    newsFragment.setArguments(args);
    return newsFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Saved state takes priority over arguments; a missing selected position reads as 0.
    if (savedInstanceState != null) {
      mListSavedState = savedInstanceState.getParcelable(STATE_NEWS_LIST);
      mSingleChoice = savedInstanceState.getBoolean(STATE_SINGLE_CHOICE, false);
      mSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
      mLastSeenCollapsed = savedInstanceState.getBoolean(STATE_LAST_SEEN_COLLAPSED);
    } else if (getArguments() != null) {
      mSingleChoice = getArguments().getBoolean(ARG_SINGLE_CHOICE, false);
      mSelectedPosition = getArguments().getInt(ARG_SELECTED_POSITION);
    }
    View layoutView = inflater.inflate(R.layout.news_fragment, container, false);

    mProgressBar = (CircularProgressBar) layoutView.findViewById(R.id.progress);

    mListView = (RecyclerView) layoutView.findViewById(R.id.news_fragment_listview);

    // Initial span count is the screen width in dp divided by 280 with integer division, e.g. 600
    // dp gives 2; it is replaced once the list's measured width is known.
    final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
        getResources().getConfiguration().screenWidthDp / CELL_WIDTH_DP);

    mHorizontalNews =
        getResources().getBoolean(R.bool.is_tablet)
            && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
            && !mSingleChoice;

    if (mHorizontalNews) {
      gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      mListView.setLayoutManager(gridLayoutManager);
    } else {
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      mListView.setLayoutManager(linearLayoutManager);
    }

    // mToolbarInterface is set only in onAttach when the host implements ToolbarScrollHost;
    // without such a host the list gets neither extra padding nor a scroll listener.
    if (mToolbarInterface != null) {
      // In list mode the top padding grows by the toolbar's maximum offset so the first item
      // starts below the expanded toolbar; grid mode adds nothing.
      int top = mListView.getPaddingTop() + (mHorizontalNews ? 0
          : mToolbarInterface.getMaxTopOffset());
      mListView.setPadding(mListView.getPaddingLeft(), top, mListView.getPaddingRight(),
          mListView.getPaddingBottom());

      // After each scroll state change, records whether the toolbar now sits at its minimum
      // offset, so later collapse events compare against the real position.
      mScrollListener = new RecyclerViewOnScrollListener(mToolbarInterface, this) {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          mLastSeenCollapsed =
              mToolbarInterface.getCurrentTopOffset() == mToolbarInterface.getMinTopOffset();
        }
      };
      mListView.addOnScrollListener(mScrollListener);
    }

    // The width is normally 0 here because the view has not been laid out yet; sizing then waits
    // for the first layout pass that yields a width.
    int measuredWidth = mListView.getMeasuredWidth();
    if (measuredWidth > 0) {
      float cellWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_WIDTH_DP,
          getResources().getDisplayMetrics());

      // Grid mode uses 2 spans; otherwise the width divided by the cell width in pixels, at least
      // 1. At density 2.0 a cell is 560 px, so 1200 px gives 2 spans and 400 px gives 1.
      int spanCount = mHorizontalNews ? 2 : (int) Math.max(1, measuredWidth / cellWidth);
      gridLayoutManager.setSpanCount(spanCount);

      // The saved layout state is applied only once, after the span count, and then dropped.
      if (mListSavedState != null) {
        mListView.getLayoutManager().onRestoreInstanceState(mListSavedState);
        mListSavedState = null;
      }
    } else {
      mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @SuppressWarnings("deprecation")
        @Override public void onGlobalLayout() {
          int newMeasuredWidth = mListView.getMeasuredWidth();
          if (newMeasuredWidth > 0) {

            // The listener removes itself as soon as a width is seen, so the sizing runs once;
            // below API 16 the older removeGlobalOnLayoutListener is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
              mListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

            float cellWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_WIDTH_DP,
                getResources().getDisplayMetrics());

            int spanCount = mHorizontalNews ? 2 : (int) Math.max(1, newMeasuredWidth / cellWidth);
            gridLayoutManager.setSpanCount(spanCount);

            // A saved scroll position wins; only a fresh single-choice fragment jumps to the
            // selected position.
            if (mListSavedState != null) {
              mListView.getLayoutManager().onRestoreInstanceState(mListSavedState);
              mListSavedState = null;
            } else if (mSingleChoice) {
              mListView.scrollToPosition(mSelectedPosition);
            }
          }
        }
      });
    }
    mEmptyView = (TextView) layoutView.findViewById(R.id.news_fragment_empty);

    // Without a connection the fetch is skipped and the empty view shows the no-connection message
    // instead.
    boolean isNetworkAvailable = ConnectionDetector.isConnectedToInternet(getActivity());
    if (isNetworkAvailable){
        // List and empty view stay hidden while loading, leaving only the progress bar from the
        // layout.
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // Fetch result is delivered after a 100 ms delay; success passes the payload to
        // setupNewsList, an error shows the no-data message, and completion hides the progress bar
        // and shows the list.
        Subscription subscription = bind(mService.getStartData().delay(100, TimeUnit.MILLISECONDS))
                .subscribe(new Action1<SARUResponse<StartPOJO>>() {
                    @Override
                    public void call(SARUResponse<StartPOJO> startPOJO) {
                        setupNewsList(startPOJO.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mEmptyView.setText(getResources().getString(R.string.label_no_data));
                        mProgressBar.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mEmptyView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                });

        unSubscribeOnDestroy(subscription);
    }else {
      mListView.setVisibility(View.GONE);
      mProgressBar.setVisibility(View.GONE);

      mEmptyView.setVisibility(View.VISIBLE);
      mEmptyView.setText(getResources().getString(R.string.label_no_data_connection));
    }


    return layoutView;
  }

    @Override
    public void onStart() {
        super.onStart();
        trackScreenName("News Tab");
    }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Unchecked cast: a host implementing OnItemClickListener is treated as accepting
    // StartPOJO.News items.
    if (activity instanceof OnItemClickListener) {
      //noinspection unchecked
      mOnItemClickListener = (OnItemClickListener<StartPOJO.News>) activity;
    }

    // Registers as a scroll child so the host can report collapse changes through
    // onToolbarStateCollapsed; onDetach unregisters it.
    if (activity instanceof ToolbarScrollHost) {
      mToolbarInterface = ((ToolbarScrollHost) activity);
      mToolbarInterface.addScrollChildListener(this);
    }
  }

  @Override public void onDetach() {
    super.onDetach();

    if (mToolbarInterface != null) {
      mToolbarInterface.removeScrollChildListener(this);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Reads the list's layout manager, so this relies on onCreateView having run.
    outState.putParcelable(STATE_NEWS_LIST, mListView.getLayoutManager().onSaveInstanceState());
    outState.putBoolean(STATE_SINGLE_CHOICE, mSingleChoice);
    outState.putInt(STATE_SELECTED_POSITION, mSelectedPosition);
    outState.putBoolean(STATE_LAST_SEEN_COLLAPSED, mLastSeenCollapsed);
  }

    private void setupNewsList(StartPOJO startPOJO) {
        // A null payload leaves the list without an adapter, which also keeps
        // onToolbarStateCollapsed from acting.
        if (startPOJO != null) {
            mAdapter = new NewsAdapter(startPOJO.news());
            mListView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener<StartPOJO.News>() {
                @Override
                public void onItemClick(int position, StartPOJO.News data) {
                    // In single-choice mode the tapped item becomes the highlighted one; on
                    // Lollipop and later the full refresh is posted 150 ms later instead of run at
                    // once.
                    if (mSingleChoice) {
                        mSelectedPosition = position;
                        mAdapter.setSelectedPosition(mSelectedPosition);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }, 150);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // The host is told after the selection has been updated.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, data);
                    }
                }
            });
            mAdapter.notifyDataSetChanged();

            // After 150 ms, aligns the list with the toolbar's current state; updateScrollOffsets
            // scrolls only if that state differs from the last one seen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mToolbarInterface != null) {
                        updateScrollOffsets(
                                mToolbarInterface.getCurrentTopOffset() == mToolbarInterface.getMinTopOffset());
                    }
                }
            }, 150);
            // Restores the highlight and scroll position for single-choice mode after the adapter
            // is in place.
            if (mSingleChoice) {
                mAdapter.setSelectedPosition(mSelectedPosition);
                mListView.scrollToPosition(mSelectedPosition);
            }
        }
    }

  /**
   * Ignored until the list has an adapter with items, so an empty list is never scrolled.
   */
  @Override public void onToolbarStateCollapsed(boolean collapsed) {
    if (mListView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
      updateScrollOffsets(collapsed);
    }
  }

  /**
   * Scrolls by the toolbar's offset range, forward when collapsing and back when expanding; with
   * max 200 and min 56 that is 144 or -144 px. The state is recorded even without a host, so a
   * repeated call with the same state does nothing.
   */
  private void updateScrollOffsets(boolean collapsed) {
    if (mLastSeenCollapsed != collapsed) {
      if (mToolbarInterface != null) {
        if (collapsed) {
          mListView.smoothScrollBy(0,
              mToolbarInterface.getMaxTopOffset() - mToolbarInterface.getMinTopOffset());
        } else {
          mListView.smoothScrollBy(0,
              mToolbarInterface.getMinTopOffset() - mToolbarInterface.getMaxTopOffset());
        }
      }
      mLastSeenCollapsed = collapsed;
    }
  }
}
