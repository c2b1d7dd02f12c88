/*
 * Shows a match's score breakdown: a header with the match details, a list of per-team statistic
 * rows, and a button that starts navigation to the venue. Match data arrives through the injected
 * Otto bus, and the fragment is registered on it only between onStart and onStop. Each delivery is
 * stored and then drawn by setupMatchDetails. onCreateView also calls setupMatchDetails, so a
 * recreated view is refilled from the last stored match, and before any delivery the views stay
 * empty. The list's top padding is grown by the header's measured height once, after the first
 * layout in which the header has a nonzero height.
 */
package za.co.melrefen.phone.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.adapters.MatchDetailScoreAdapter;
import za.co.melrefen.phone.pojos.MatchDetailPOJO;
import za.co.melrefen.phone.pojos.MatchScore;
import za.co.melrefen.phone.viewutil.ViewObservers;
import za.co.melrefen.phone.widget.MatchDetailHeader;

public class MatchDetailScoreFragment extends DaggerFragment {

    private MatchDetailHeader mHeaderView;

    private ListView mListView;
    private Subscription mHeaderLayoutSubscription;
    /**
     * Last match received from the bus. It is null until the first delivery and is kept when the
     * view is recreated.
     */
    private MatchDetailPOJO mMatchDetailPOJO;
    private Button mGetMeToTheGame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.match_detail_fragment_score, container, false);

        mListView = (ListView) layoutView.findViewById(R.id.match_detail_score_listview);

        mGetMeToTheGame = (Button) layoutView.findViewById(R.id.match_detail_button_get_me_to_the_game);

        mHeaderView = (MatchDetailHeader) layoutView.findViewById(R.id.match_detail_header);
        // The callback runs on each global layout of the header until it unsubscribes itself.
        mHeaderLayoutSubscription = ViewObservers.observeOnGlobalLayout(mHeaderView).subscribe(
                new Action1<View>() {
                    @Override
                    public void call(View view) {
                        // Measured height in pixels. For example, a list top padding of 8 and a
                        // header of 120 gives a new top padding of 128.
                        float height = view.getMeasuredHeight();

                        if (height > 0) {
                            // If the header height == 0, then measure is yet to happen
                            mListView.setPadding(mListView.getPaddingLeft(),
                                    (int) (mListView.getPaddingTop() + height),
                                    mListView.getPaddingRight(), mListView.getPaddingBottom());
                            // Once laid out with the padding, the list starts again at the top so its
                            // first row shows below the header.
                            mListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListView.setSelection(0);
                                }
                            });

                            // The padding only needs to be applied once, so stop observing the header
                            mHeaderLayoutSubscription.unsubscribe();
                        }
                    }
                });

        setupMatchDetails();

        return layoutView;
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreenName("Match Detail Scores Section");
        // The fragment is registered only while started, so getMatchDetails runs only between
        // onStart and onStop. By then onCreateView has already found the views.
        mBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mBus.unregister(this);
    }

    @Inject
    Bus mBus;

    /**
     * Does nothing while no match has been received. Otherwise it uses the views found in
     * onCreateView, so it must not run before that.
     */
    private void setupMatchDetails() {
        if (mMatchDetailPOJO != null) {

            // TextUtils.isEmpty treats a null venue as empty, so a completed match or one with no
            // venue shows no button.
            if (mMatchDetailPOJO.matchCompleted() || TextUtils.isEmpty(mMatchDetailPOJO.venue())) {
                mGetMeToTheGame.setVisibility(View.GONE);
            } else {
                mGetMeToTheGame.setVisibility(View.VISIBLE);
                mGetMeToTheGame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View v) {
                        // The venue text, encoded, becomes the navigation query. For example,
                        // "Kings Park" gives "google.navigation:q=Kings%20Park".
                        final String uri = String.format(Locale.ENGLISH, "google.navigation:q=%s", Uri.encode(mMatchDetailPOJO.venue()));
                        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    }
                });
            }

            mHeaderView.setDetails(mMatchDetailPOJO);


            // Builds one row per statistic in this fixed display order. Each row holds the label
            // and the home and away values turned into strings; for example, 3 home tries and 1
            // away try give the row Tries, 3, 1.
            List<MatchScore> matchScores = new ArrayList<>();
            final MatchDetailPOJO.Team homeTeam = mMatchDetailPOJO.homeTeam();
            final MatchDetailPOJO.Team awayTeam = mMatchDetailPOJO.awayTeam();
            matchScores.add(MatchScore.create("Tries", homeTeam.stats().tries() + "", awayTeam.stats().tries() + ""));
            matchScores.add(MatchScore.create("Conversions", homeTeam.stats().conversions() + "", awayTeam.stats().conversions()+""));
            matchScores.add(MatchScore.create("Penalties", homeTeam.stats().penalties() + "", awayTeam.stats().penalties()+""));
            matchScores.add(MatchScore.create("Drop Goals", homeTeam.stats().dropGoals() + "", awayTeam.stats().dropGoals()+""));
            matchScores.add(MatchScore.create("Conversion Attempts", homeTeam.stats().conversionAttempts() + "", awayTeam.stats().conversionAttempts()+""));
            matchScores.add(MatchScore.create("Penalty Attempts", homeTeam.stats().penaltyAttempts() + "", awayTeam.stats().penaltyAttempts()+""));
            matchScores.add(MatchScore.create("Drop Goal Attempts", homeTeam.stats().dropGoalAttempts() + "", awayTeam.stats().dropGoalAttempts()+""));
            matchScores.add(MatchScore.create("Yellow Cards", homeTeam.stats().yellowCards() + "", awayTeam.stats().yellowCards()+""));
            matchScores.add(MatchScore.create("Red Cards", homeTeam.stats().redCards() + "", awayTeam.stats().redCards()+""));



            // A new adapter replaces the old one on each call, so the list shows the latest match.
            MatchDetailScoreAdapter adapter = new MatchDetailScoreAdapter(matchScores, mMatchDetailPOJO);
            mListView.setAdapter(adapter);


        }
    }


    @Subscribe
    public void getMatchDetails(MatchDetailPOJO matchDetailPOJO) {
        mMatchDetailPOJO = matchDetailPOJO;
        setupMatchDetails();
    }

}
