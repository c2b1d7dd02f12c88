/*
 * Shows a match's header, its list of events and a button that starts navigation to the venue.
 * onCreateView inflates the views, picks the empty-view text from connectivity and calls
 * setupMatchDetails, which fills everything from mMatchDetailPOJO or shows the empty view while
 * that is null. While the fragment is started it is registered on the bus, so each MatchDetailPOJO
 * posted there replaces the stored match and reruns setupMatchDetails. A one-time layout observer
 * pads the list below the header and restores scroll state, and a scroll listener collapses or
 * lifts the header as the first row moves under it.
 */
package za.co.melrefen.phone.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Subscription;
import rx.functions.Action1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.activities.RxActivity;
import za.co.melrefen.phone.adapters.MatchDetailEventsAdapter;
import za.co.melrefen.phone.pojos.MatchDetailPOJO;
import za.co.melrefen.phone.utils.ConnectionDetector;
import za.co.melrefen.phone.utils.Utility;
import za.co.melrefen.phone.viewutil.ViewObservers;
import za.co.melrefen.phone.widget.MatchDetailHeader;

/**
 * Fragment to display the match details events.
 */
public class MatchDetailEventsFragment extends DaggerFragment {

  private TextView mEmptyView;
  @Inject Bus mBus;
  private MatchDetailEventsAdapter mMatchDetailEventsAdapter;
  private RecyclerView mEventsView;
  private MatchDetailPOJO mMatchDetailPOJO;
  private Button mGetMeToTheGame;
  private MatchDetailHeader mHeaderView;
  /**
   * Watches the header's global layouts; it cancels itself after the first layout with a non-zero
   * height.
   */
  private Subscription mHeaderLayoutSubscription;
  /**
   * Bundle key for the list's layout-manager state; written only when match data is loaded.
   */
  public static final String STATE_EVENTS_VIEW = "state.events_view";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
    mMatchDetailEventsAdapter = new MatchDetailEventsAdapter();
    View layoutView = inflater.inflate(R.layout.match_detail_fragment_events, container, false);
    mEventsView = (RecyclerView) layoutView.findViewById(R.id.match_detail_fragment_events_recycler_view);
    mEventsView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mEmptyView = (TextView) layoutView.findViewById(R.id.match_detail_fragment_events_empty);
    // Connectivity is checked once here, so the empty text says either no connection or no match
    // data and is not refreshed later.
    boolean isNetworkAvailable = ConnectionDetector.isConnectedToInternet(getActivity());
    if (!isNetworkAvailable) {
      setEmptyView(getResources().getString(R.string.label_no_data_connection));
    } else {
      setEmptyView(getResources().getString(R.string.label_no_data_match));
    }

    mGetMeToTheGame = (Button) layoutView.findViewById(R.id.button_get_me_to_the_game);
    mEventsView.setAdapter(mMatchDetailEventsAdapter);
    mHeaderView = (MatchDetailHeader) layoutView.findViewById(R.id.match_detail_header);
    // Fills the views if a match is already held from an earlier bus event, otherwise shows the
    // empty view.
    setupMatchDetails();

    mHeaderLayoutSubscription = ViewObservers.observeOnGlobalLayout(mHeaderView).subscribe(new Action1<View>() {
      @Override public void call(View view) {
        float height = view.getMeasuredHeight();
        // The header sits over the list, so its measured height is added to the list's top padding
        // to start the first row below it; layouts that report zero height are skipped.
        if (height > 0f) {
          mEventsView.setPadding(mEventsView.getPaddingLeft(), (int) (mEventsView.getPaddingTop() + height),
              mEventsView.getPaddingRight(), mEventsView.getPaddingBottom());

          // The saved key exists only if a match was loaded when state was saved; without it the
          // list starts at the top.
          if (savedInstanceState != null && savedInstanceState.containsKey(STATE_EVENTS_VIEW)) {
            mEventsView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable(STATE_EVENTS_VIEW));
            // After the scroll position is restored, the header is set 150 ms later the same way
            // the scroll listener sets it: if the first shown row is past position 0, the header
            // collapses with 4 dp elevation.
            new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                View child = mEventsView.getChildAt(0);
                if (mEventsView.getChildPosition(child) > 0) {
                  mHeaderView.setCollapsed(true);
                  float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                      getResources().getDisplayMetrics());
                  ViewCompat.setElevation(mHeaderView, px);
                }
              }
            }, 150L);
          } else {
            mEventsView.scrollToPosition(0);
          }
          // Unsubscribing here stops later layouts from adding the header height to the padding
          // again.
          mHeaderLayoutSubscription.unsubscribe();
        }
      }
    });

    mEventsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View child = mEventsView.getChildAt(0);
        if (mEventsView.getChildPosition(child) > 0) { // Scrolled past the first item, collapse header with full elevation.
          mHeaderView.setCollapsed(true);
          float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
              getResources().getDisplayMetrics());
          ViewCompat.setElevation(mHeaderView, px);
        } else {
          // Measures how far the first row has slid under the top padding. For padding 200 and row
          // y 170 the offset is 30, giving 30 / 10 = 3 dp of elevation; any offset of 40 or more
          // caps at 4 dp.
          int offset = (int) Math.max(0f, mEventsView.getPaddingTop() - child.getY());
          if (offset > 0) {
            int elevationDp = Math.min(offset / 10, 4); // Build up full elevation at offset 40px
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, elevationDp,
                getResources().getDisplayMetrics());
            ViewCompat.setElevation(mHeaderView, px);
            mHeaderView.setOffset(offset);
          } else {
            // The first row is fully below the padding, so the header is flat and expanded.
            ViewCompat.setElevation(mHeaderView, 0f);
            mHeaderView.setCollapsed(false);
          }
        }
      }
    });
    return layoutView;
  }

  @Override
  public void onStart() {
    super.onStart();
    trackScreenName("Match Detail Events Section");
    // Registering in onStart and unregistering in onStop limit bus events to the started period,
    // after onCreateView has built the views.
    mBus.register(this);
  }

  @Override public void onStop() {
    super.onStop();
    mBus.unregister(this);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Without a loaded match nothing is saved, so a recreated view scrolls to the top instead of
    // restoring the list position.
    if (mMatchDetailPOJO != null) {
      outState.putParcelable(STATE_EVENTS_VIEW, mEventsView.getLayoutManager().onSaveInstanceState());
    }
  }

  /**
   * Does nothing while the empty view has not been inflated.
   */
  private void setEmptyView(String text) {
    if (mEmptyView != null) {
      mEmptyView.setText(text);
    }
  }

  private void setupMatchDetails() {
    if (mMatchDetailPOJO != null) {
      mEmptyView.setVisibility(View.GONE);
      HashMap<String, String> parameter = new HashMap<String, String>();
      DateTimeFormatter fmt = DateTimeFormat.forPattern("dd MMM yyyy");
      // Assumes the host activity is an RxActivity. The title becomes "Home v Away" and the
      // subtitle the match date in dd MMM yyyy form.
      ActionBar actionBar = ((RxActivity) getActivity()).getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle(mMatchDetailPOJO.homeTeam().name() + " v " + mMatchDetailPOJO.awayTeam().name());
        actionBar.setSubtitle(fmt.print(mMatchDetailPOJO.matchDate()));
      }
      // Don't show get me to the game button if the match has been completed
      // or venue is an empty string.
      if (mMatchDetailPOJO.matchCompleted() || (TextUtils.isEmpty(mMatchDetailPOJO.venue()))) {
        mGetMeToTheGame.setVisibility(View.GONE);
      } else {
        mGetMeToTheGame.setVisibility(View.VISIBLE);
        mGetMeToTheGame.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(@NonNull View v) {
            if (Utility.isGoogleMapsInstalled(getActivity())) {
              // The venue is URL-encoded into a google.navigation query, and Locale.ENGLISH keeps
              // the formatting independent of the device locale.
              String uri = String.format(Locale.ENGLISH, "google.navigation:q=%s", Uri.encode(mMatchDetailPOJO.venue()));
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
              startActivity(intent);
            } else {
              // Without the maps app installed, an error dialog is shown whose OK button only
              // dismisses it.
              AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
              builder.setTitle(R.string.google_maps_error_title)
                  .setMessage(R.string.google_maps_error_message)
                  .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                    }
                  });
              AlertDialog dialog = builder.create();
              dialog.show();
            }
          }
        });
      }

      // Track the viewed match
      parameter.put("MATCH", fmt.print(mMatchDetailPOJO.matchDate()) + "," + mMatchDetailPOJO.homeTeam().name()
          + " v " + mMatchDetailPOJO.awayTeam().name());
      // The tracked value is the formatted date, a comma, then the "Home v Away" label.
      mTracker.send(parameter);

      mHeaderView.setDetails(mMatchDetailPOJO);
      // An empty event list hides the recycler view; the empty view was already hidden above, so
      // only the header shows.
      if (mMatchDetailPOJO.events().size() > 0) {
        mEventsView.setVisibility(View.VISIBLE);
        mMatchDetailEventsAdapter.setMatchDetailEvents(mMatchDetailPOJO.events());
        mMatchDetailEventsAdapter.notifyDataSetChanged();
      } else {
        mEventsView.setVisibility(View.GONE);
      }
    } else {
      mEmptyView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The bus calls this for each MatchDetailPOJO posted while the fragment is registered; the new
   * match replaces the old one and all views are refilled.
   */
  @Subscribe
  public void getMatchDetails(MatchDetailPOJO matchDetailPOJO) {
    mMatchDetailPOJO = matchDetailPOJO;
    setupMatchDetails();
  }

}
