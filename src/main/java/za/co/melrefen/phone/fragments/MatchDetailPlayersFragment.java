/*
 * Lists the players of a match in a list with pinned section headers. The adapter is built from a
 * MatchDetailPOJO in two cases: at view creation if a match is already held, and when one is
 * posted on the bus between onStart and onStop. Tapping a player row opens a PlayerProfileFragment
 * dialog, and any earlier dialog with the same tag is replaced.
 */
package za.co.melrefen.phone.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.melrefen.phone.R;
import za.co.melrefen.phone.adapters.MatchDetailPlayersAdapter;
import za.co.melrefen.phone.pojos.MatchDetailPOJO;
import za.co.melrefen.phone.pojos.PlayerPOJO;

/**
 * Fragment to display the match details players information.
 */
public class MatchDetailPlayersFragment extends DaggerFragment {

  private PinnedHeaderListView mListView;
  private MatchDetailPOJO mMatchDetailPOJO;
  private MatchDetailPlayersAdapter mAdapter;
  @Inject Bus mBus;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layoutView = inflater.inflate(R.layout.match_detail_fragment_players, container, false);
    mListView = (PinnedHeaderListView) layoutView.findViewById(R.id.match_detail_fragment_player_listView);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(@NonNull AdapterView<?> parent, @NonNull View view, int position, long id) {
        // Header rows are skipped and only PlayerPOJO items open a profile; other item types are
        // ignored.
        if (!mAdapter.isSectionHeader(position)) {
          Object playerObject = mAdapter.getItem(position);
          if (playerObject instanceof PlayerPOJO) {
            setPlayerDetail((PlayerPOJO) playerObject);
          }
        }
      }
    });
    // A match received before this view was created is shown at once; otherwise the list stays
    // empty until a bus event arrives.
    if (mMatchDetailPOJO != null) {
      mAdapter = new MatchDetailPlayersAdapter(mMatchDetailPOJO);
      mListView.setAdapter(mAdapter);
    }

    return layoutView;
  }

  @Override public void onStart() {
    super.onStart();
    trackScreenName("Match Detail Players Section");
    mBus.register(this);
  }

  @Override public void onStop() {
    super.onStop();
    mBus.unregister(this);
  }

  private void setPlayerDetail(PlayerPOJO player) {
    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
    // Any earlier profile dialog with the same tag is removed in the same transaction, so only one
    // is shown at a time.
    Fragment previousFragment = getFragmentManager().findFragmentByTag("PLAYER PROFILE FRAGMENT");
    if (previousFragment != null) {
      fragmentTransaction.remove(previousFragment);
    }
    PlayerProfileFragment.newInstance(player).show(fragmentTransaction, "PLAYER PROFILE FRAGMENT");
  }

  @Subscribe
  public void getMatchDetails(MatchDetailPOJO matchDetailPOJO) {
    mMatchDetailPOJO = matchDetailPOJO;
    // Each event builds a new adapter from the whole match rather than updating the old one.
    if (mMatchDetailPOJO != null) {
      mAdapter = new MatchDetailPlayersAdapter(mMatchDetailPOJO);
      mListView.setAdapter(mAdapter);
    }
  }

}
