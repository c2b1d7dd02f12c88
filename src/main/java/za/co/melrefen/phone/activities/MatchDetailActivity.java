/*
 * Shows the details of one match, named by an id and a slug from the launching intent, and asks
 * the service for it again once a minute. Each response that has data and status 200 is posted on
 * the Otto bus. The activity is registered only between onResume and onPause; it receives its own
 * post in getMatchDetails and also produces the latest match for subscribers that register later.
 * On phones the three-page pager rebuilds its fragments on each update, and on tablets
 * setupTabletViews redraws fixed views directly. mMatchDetailPOJO is the shared state that every
 * setup method reads.
 */
package za.co.melrefen.phone.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.OnSubscribeTimerPeriodically;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.adapters.MatchDetailDetailsAdapter;
import za.co.melrefen.phone.adapters.MatchDetailScoreAdapter;
import za.co.melrefen.phone.adapters.MatchDetailTabletPlayersAdapter;
import za.co.melrefen.phone.fragments.MatchDetailEventsFragment;
import za.co.melrefen.phone.fragments.MatchDetailPlayersFragment;
import za.co.melrefen.phone.fragments.MatchDetailScoreFragment;
import za.co.melrefen.phone.pojos.Detail;
import za.co.melrefen.phone.pojos.MatchDetailPOJO;
import za.co.melrefen.phone.pojos.MatchScore;
import za.co.melrefen.phone.pojos.PlayerPOJO;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.rest.SaruService;
import za.co.melrefen.phone.utils.ConnectionDetector;
import za.co.melrefen.phone.utils.Utility;
import za.co.melrefen.phone.widget.MatchEventTimeline;

public class MatchDetailActivity extends RxActivity {
    /**
     * Set by MatchDetailActivity$$InjectAdapter, which assigns these package-visible fields
     * directly, so they stay null until injection has run.
     */
    @Inject SaruService mService;
    @Inject Bus mBus;

    /**
     * Both come from intent extras, and both must be non-empty for updateData to start polling.
     */
    private String mMatchId;
    private String mMatchSlug;

    private ViewPager viewPager;
    private ProgressDialog mProgress;

    /**
     * Read from a resource boolean. On tablets viewPager stays null, and getMatchDetails uses that
     * to pick how to redraw.
     */
    private boolean mIsTablet;

    /**
     * The latest match from the service. It is null until a response with data arrives, and any
     * response without data sets it back to null.
     */
    private MatchDetailPOJO mMatchDetailPOJO;
    private ActionBar mActionBar;
    private Button mGetMeToTheGame;

    /**
     * Checked once in onCreate, so a connection that appears later does not start polling.
     */
    private boolean isNetworkAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_detail_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        setupActionBar();

        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        if (mIsTablet) {
            mGetMeToTheGame = (Button) findViewById(R.id.match_detail_button_get_me_to_the_game);
            // mMatchDetailPOJO is still null here, so this call only sets the title, and the
            // content is drawn once the bus delivers a match. The button is looked up only on the
            // tablet path, and only that path calls setupScores, which uses it.
            setupTabletViews();
        } else {
            SectionsPagerAdapter sectionPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            viewPager = (ViewPager) findViewById(R.id.match_detail_activity_pager);
            viewPager.setAdapter(sectionPagerAdapter);

            PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.match_detail_activity_tabs);
            // setViewPager needs the pager to have its adapter already, which is why the adapter
            // is set first.
            tabs.setViewPager(viewPager);
        }

        // Indeterminate and cancelable. The first response, an error or the end of polling
        // dismisses it.
        mProgress = ProgressDialog.show(MatchDetailActivity.this, "", getString(R.string.match_actvity_loading_match_stats), true, true);

        isNetworkAvailable = ConnectionDetector.isConnectedToInternet(this);

        if (getIntent() != null) {
            Intent intent = getIntent();
            mMatchId = intent.getStringExtra("ARG:MATCH_DETAIL_ID");
            mMatchSlug = intent.getStringExtra("ARG:MATCH_DETAIL_SLUG");
        }

        // The extras must be read before this call, because updateData sends the id and slug with
        // each request.
        updateData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        trackScreenName("Match Detail Screen");
    }

    private void setupTabletViews() {
        if (mActionBar != null) {
            mActionBar.setTitle("Match Details");
        }

        // Every setup method dereferences mMatchDetailPOJO, so nothing is drawn until a match is
        // held.
        if (mMatchDetailPOJO != null) {
            this.setupScores();
            this.setupPlayers();
            this.setupHeader();
            this.setupDetails();
            this.setupTimeline();
        }
    }

    /**
     * The events arrive in the reverse of the service's order because of the map step in
     * updateData. They are passed together with the home team's id.
     */
    public void setupTimeline() {
        // set up team short names
        TextView homeTeam = (TextView) findViewById(R.id.match_timeline_home_team_short);
        TextView awayTeam = (TextView) findViewById(R.id.match_timeline_away_team_short);
        homeTeam.setText(mMatchDetailPOJO.homeTeam().shortName());
        awayTeam.setText(mMatchDetailPOJO.awayTeam().shortName());

        // set up actual timeline
        MatchEventTimeline timeline = (MatchEventTimeline) findViewById(R.id.match_detail_timeline);
        timeline.setEvents(mMatchDetailPOJO.events(), mMatchDetailPOJO.homeTeam().id());
    }

    /**
     * Builds one row each for venue, date and attendance, then one row per official, labelled with
     * that official's type. The date pattern gives a two-digit day, the full month name and a
     * four-digit year.
     */
    public void setupDetails() {
        ListView listView = (ListView) findViewById(R.id.match_detail_details_listview);

        List<Detail> detailList = new ArrayList<Detail>();

        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd MMMM yyyy");
        final String formattedDate = dateFormatter.print(mMatchDetailPOJO.matchDate());

        detailList.add(Detail.create("Venue", mMatchDetailPOJO.venue()));
        detailList.add(Detail.create("Date", formattedDate));
        detailList.add(Detail.create("Attendance", mMatchDetailPOJO.attendance()));
        for (MatchDetailPOJO.Officials officials : mMatchDetailPOJO.officials()) {
            detailList.add(Detail.create(officials.type(), officials.name()));
        }

        MatchDetailDetailsAdapter adapter = new MatchDetailDetailsAdapter(detailList);
        listView.setAdapter(adapter);

    }

    public void setupHeader() {
        ImageView homeImage = (ImageView) findViewById(R.id.match_detail_home_team_image);
        ImageView awayImage = (ImageView) findViewById(R.id.match_detail_away_team_image);

        // The placeholder shows while the image loads, and noFade drops the fade-in when the image
        // appears.
        Picasso.with(homeImage.getContext())
                .load(mMatchDetailPOJO.homeTeam().image())
                .placeholder(R.drawable.ic_team_placeholder)
                .noFade()
                .into(homeImage);

        Picasso.with(awayImage.getContext())
                .load(mMatchDetailPOJO.awayTeam().image())
                .placeholder(R.drawable.ic_team_placeholder)
                .noFade()
                .into(awayImage);

        TextView homeTeam = (TextView) findViewById(R.id.match_detail_home_team_short);
        TextView awayTeam = (TextView) findViewById(R.id.match_detail_away_team_short);
        homeTeam.setText(mMatchDetailPOJO.homeTeam().shortName());
        awayTeam.setText(mMatchDetailPOJO.awayTeam().shortName());

        FrameLayout resultLayout = (FrameLayout) findViewById(R.id.match_detail_result);
        TextView homeScore = (TextView) findViewById(R.id.match_detail_home_score);
        TextView awayScore = (TextView) findViewById(R.id.match_detail_away_score);

        // The score panel shows only for live or completed matches. Otherwise it is hidden with
        // GONE, so it takes no space.
        if (mMatchDetailPOJO.isLive() || mMatchDetailPOJO.matchCompleted()) {
            resultLayout.setVisibility(View.VISIBLE);
            homeScore.setText(String.valueOf(mMatchDetailPOJO.homeTeam().score()));
            awayScore.setText(String.valueOf(mMatchDetailPOJO.awayTeam().score()));
        } else {
            resultLayout.setVisibility(View.GONE);
        }
    }

    public void setupPlayers() {
        ListView homeListView = (ListView) findViewById(R.id.match_detail_players_home_listview);
        ListView awayListView = (ListView) findViewById(R.id.match_detail_players_away_listview);

        ArrayList<PlayerPOJO> homeTeam = mMatchDetailPOJO.homeTeam().players();
        ArrayList<PlayerPOJO> awayTeam = mMatchDetailPOJO.awayTeam().players();

        // The boolean is true for the home list and false for the away list.
        MatchDetailTabletPlayersAdapter homeAdapter = new MatchDetailTabletPlayersAdapter(homeTeam, true);
        homeListView.setAdapter(homeAdapter);

        MatchDetailTabletPlayersAdapter awayAdapter = new MatchDetailTabletPlayersAdapter(awayTeam, false);
        awayListView.setAdapter(awayAdapter);
    }

    /**
     * Called only from setupTabletViews, the one path on which mGetMeToTheGame has been looked up.
     */
    private void setupScores() {
        ListView listView = (ListView) findViewById(R.id.match_detail_score_listview);

        TextView tvHomeTeam = (TextView) findViewById(R.id.match_detail_scores_home_team);
        TextView tvAwayTeam = (TextView) findViewById(R.id.match_detail_scores_away_team);

        tvHomeTeam.setText(mMatchDetailPOJO.homeTeam().name());
        tvAwayTeam.setText(mMatchDetailPOJO.awayTeam().name());

        // Navigation is offered only for matches still to finish that have a venue. The venue text
        // goes into the navigation query encoded.
        if (mMatchDetailPOJO.matchCompleted() || TextUtils.isEmpty(mMatchDetailPOJO.venue())) {
            mGetMeToTheGame.setVisibility(View.GONE);
        } else {
            mGetMeToTheGame.setVisibility(View.VISIBLE);
            mGetMeToTheGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View v) {
                    if (Utility.isGoogleMapsInstalled(v.getContext())) {
                        // Locale.ENGLISH keeps the format independent of the device locale.
                        // Uri.encode percent-encodes the venue, so "Main Stadium" becomes the
                        // query "google.navigation:q=Main%20Stadium".
                        String uri = String.format(Locale.ENGLISH, "google.navigation:q=%s", Uri.encode(mMatchDetailPOJO.venue()));
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                        builder.setTitle(R.string.google_maps_error_title)
                                .setMessage(R.string.google_maps_error_message)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });
        }

        // Nine rows follow, each holding a label and the home and away values turned into strings.
        // With 3 home tries and 1 away try, the first row is "Tries", "3", "1".
        List<MatchScore> matchScores = new ArrayList<>();

        MatchDetailPOJO.Team homeTeam = mMatchDetailPOJO.homeTeam();
        MatchDetailPOJO.Team awayTeam = mMatchDetailPOJO.awayTeam();

        matchScores.add(MatchScore.create("Tries", homeTeam.stats().tries() + "", awayTeam.stats().tries() + ""));
        matchScores.add(MatchScore.create("Conversions", homeTeam.stats().conversions() + "", awayTeam.stats().conversions() + ""));
        matchScores.add(MatchScore.create("Penalties", homeTeam.stats().penalties() + "", awayTeam.stats().penalties() + ""));
        matchScores.add(MatchScore.create("Drop Goals", homeTeam.stats().dropGoals() + "", awayTeam.stats().dropGoals() + ""));
        matchScores.add(MatchScore.create("Conversion Attempts", homeTeam.stats().conversionAttempts() + "", awayTeam.stats().conversionAttempts() + ""));
        matchScores.add(MatchScore.create("Penalty Attempts", homeTeam.stats().penaltyAttempts() + "", awayTeam.stats().penaltyAttempts() + ""));
        matchScores.add(MatchScore.create("Drop Goal Attempts", homeTeam.stats().dropGoalAttempts() + "", awayTeam.stats().dropGoalAttempts() + ""));
        matchScores.add(MatchScore.create("Yellow Cards", homeTeam.stats().yellowCards() + "", awayTeam.stats().yellowCards() + ""));
        matchScores.add(MatchScore.create("Red Cards", homeTeam.stats().redCards() + "", awayTeam.stats().redCards() + ""));

        // The adapter receives the whole match as well as the rows.
        MatchDetailScoreAdapter adapter = new MatchDetailScoreAdapter(matchScores, mMatchDetailPOJO);
        listView.setAdapter(adapter);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        // The runtime check matches @TargetApi, which only silences the lint warning; onCreate has
        // already set the same flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds the polling chain. The periodic request stream is wrapped by bind, the events list of
     * each response is reversed, and each result is stored and posted. The subscription is passed
     * to unSubscribeOnDestroy from RxActivity. Nothing starts without a network or with an empty
     * id or slug.
     */
    private void updateData() {
        // Only load the data when the user has internet
        if (isNetworkAvailable && mMatchId.length() > 0 && mMatchSlug.length() > 0) {
            Subscription subscription = bind(matchDataObservable())
                    .map(new Func1<SARUResponse<MatchDetailPOJO>, SARUResponse<MatchDetailPOJO>>() {
                        @Override public SARUResponse<MatchDetailPOJO> call(SARUResponse<MatchDetailPOJO> matchDetailPOJOSARUResponse) {
                            // Reverses the response's events list in place, so everything
                            // downstream sees the opposite of the service's order. A response
                            // without data has no events.
                            if (matchDetailPOJOSARUResponse.data != null) {
                                Collections.reverse(matchDetailPOJOSARUResponse.data.events());
                            }
                            return matchDetailPOJOSARUResponse;
                        }
                    })
                    .subscribe(new Action1<SARUResponse<MatchDetailPOJO>>() {
                        @Override
                        public void call(SARUResponse<MatchDetailPOJO> matchDetailPOJOSARUResponse) {
                            // The match is stored before the check. So a response without data
                            // replaces the held match with null, even though nothing is posted.
                            mMatchDetailPOJO = matchDetailPOJOSARUResponse.data;
                            // The data check comes first, so the meta of an empty error response
                            // is never read.
                            if (mMatchDetailPOJO != null && matchDetailPOJOSARUResponse.meta.status() == 200) {
                                mBus.post(mMatchDetailPOJO);
                            }

                            // Runs on every response. Dismissing a dialog that is no longer
                            // showing does nothing.
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // A failed request arrives as a response without data, so only an error
                        // of the timer itself ends the polling.
                        @Override public void call(Throwable throwable) {
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                        }
                    }, new Action0() {
                        @Override public void call() {
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                        }
                    });
            unSubscribeOnDestroy(subscription);
        }
    }

    private Observable<SARUResponse<MatchDetailPOJO>> matchDataObservable() {
        // The timer ticks at once and then every minute on the main thread; for example, ticks 0,
        // 1 and 2 fall at 0, 60 and 120 seconds, and each tick starts a request. flatMap merges
        // the requests without keeping their order, so a slow reply can arrive after a later one.
        return Observable.create(new OnSubscribeTimerPeriodically(0, 1, TimeUnit.MINUTES, AndroidSchedulers.mainThread()))
                .flatMap(new Func1<Long, Observable<SARUResponse<MatchDetailPOJO>>>() {
                    @Override public Observable<SARUResponse<MatchDetailPOJO>> call(Long ignored) {
                        // A failed request gives a response without data, so the next minute's
                        // request is still made.
                        return mService.getMatchDetail(mMatchSlug, mMatchId)
                                .onErrorReturn(new Func1<Throwable, SARUResponse<MatchDetailPOJO>>() {
                                    @Override public SARUResponse<MatchDetailPOJO> call(Throwable throwable) {
                                        return new SARUResponse<>();
                                    }
                                });
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the activity is paused, posts are not delivered here. The subscriber in updateData
        // still stores each match during that time.
        mBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the activity registers, Otto hands the value from produceMatchDetail to
        // getMatchDetails. This lets the views catch up with anything fetched while paused.
        mBus.register(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up button, closes the activity.
        finish();
        return true;
    }

    /**
     * Otto calls this when a subscriber for MatchDetailPOJO registers. The subscriber gets the
     * latest match without waiting for the next poll.
     */
    @Produce
    public MatchDetailPOJO produceMatchDetail() {
        return mMatchDetailPOJO;
    }

    /**
     * On phones, notifyDataSetChanged rebuilds every page because getItemPosition returns
     * POSITION_NONE. On tablets the fixed views are redrawn instead.
     */
    @Subscribe
    public void getMatchDetails(MatchDetailPOJO matchDetailPOJO) {
        mMatchDetailPOJO = matchDetailPOJO;
        if (viewPager != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        } else {
            setupTabletViews();
        }
    }

    /**
     * Three fixed pages in this order: events, scores, players. getPageTitle follows the same
     * order.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 would give null, but getCount limits the pager to those
            // three.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MatchDetailEventsFragment();
                    break;
                case 1:
                    fragment = new MatchDetailScoreFragment();
                    break;
                case 2:
                    fragment = new MatchDetailPlayersFragment();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate each page on notifyDataSetChanged
            // instead of keeping the old fragments.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {
                case 0:
                    title = getString(R.string.match_activity_match_summary);
                    break;
                case 1:
                    title = getString(R.string.match_activity_score_summary);
                    break;
                case 2:
                    title = getString(R.string.match_actvity_players);
                    break;
                default:
                    break;
            }
            return title;
        }
    }

}
