/*
 * Shows the current live match in a popup dialog: team logos, names, score, venue, tournament and
 * minutes remaining, refreshed from the service once a minute while subscribed. onCreateView finds
 * the views and starts polling, and the three callback fields write each result into those views.
 * onStart sizes the dialog window and pins it to the top centre of the screen. Tapping the card
 * closes the popup and opens MatchDetailActivity for the loaded match.
 */
package za.co.melrefen.phone.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.OnSubscribeTimerPeriodically;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.activities.MatchDetailActivity;
import za.co.melrefen.phone.pojos.LiveScorePOJO;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.rest.SaruService;

public class LiveScoreMatchFragment extends RxDialogFragment {
    @Inject
    SaruService mService;
    private TextView live_score_fragment_score;
    private TextView live_score_fragment_teams;
    private TextView live_score_fragment_time_of_match;
    private TextView live_score_fragment_tournament;
    private TextView live_score_fragment_venue;
    private ImageView live_score_fragment_image_away;
    private ImageView live_score_fragment_image_home;
    /**
     * Latest match received. It is null until the first response arrives, or after a response with
     * no data. The click handler checks it.
     */
    private LiveScorePOJO mLiveScorePOJO;

    private CircularProgressBar mProgressBar;

    private LinearLayout mFragmentLayout;

    public static LiveScoreMatchFragment newInstance() {
        return new LiveScoreMatchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title while keeping the fragment's current theme.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreenName("Live Score Popup");

        // getDialog() is null when the fragment is not shown as a dialog, so the window setup is
        // skipped.
        if (getDialog() != null) {
            final Configuration configuration = getResources().getConfiguration();
            final int screenWidth = configuration.screenWidthDp;
            final int desiredWidth = 420;
            // Width is the smaller of 420dp and the screen width, then converted to pixels. At
            // density 2, a 360dp screen gives 720 px and a 600dp screen gives 840 px.
            final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.min(desiredWidth, screenWidth), getResources().getDisplayMetrics());

            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            lp.width = width;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Assignment replaces all existing window flags with just dim-behind.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            getDialog().getWindow().setAttributes(lp);
            getDialog().getWindow().setWindowAnimations(R.style.Theme_SARU);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.live_score_fragment, container, false);
        live_score_fragment_image_home = (ImageView) v.findViewById(R.id.live_score_fragment_image_home);
        live_score_fragment_image_away = (ImageView) v.findViewById(R.id.live_score_fragment_image_away);
        live_score_fragment_score = (TextView) v.findViewById(R.id.live_score_fragment_score);
        live_score_fragment_teams = (TextView) v.findViewById(R.id.live_score_fragment_teams);
        live_score_fragment_time_of_match = (TextView) v.findViewById(R.id.live_score_fragment_time_of_match);
        live_score_fragment_tournament = (TextView) v.findViewById(R.id.live_score_fragment_tournament);
        live_score_fragment_venue = (TextView) v.findViewById(R.id.live_score_fragment_venue);
        mProgressBar = (CircularProgressBar) v.findViewById(R.id.progress);
        mFragmentLayout = (LinearLayout) v.findViewById(R.id.live_score_fragment_layout);

        mFragmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                // Navigation needs a loaded match. Otherwise a toast is shown and the popup stays
                // open.
                if (mLiveScorePOJO != null) {
                    String matchId = String.valueOf(mLiveScorePOJO.id());
                    String matchSlug = mLiveScorePOJO.tournament().slug();

                    Intent intent = new Intent(getActivity(), MatchDetailActivity.class);

                    intent.putExtra("ARG:MATCH_DETAIL_ID", matchId);
                    intent.putExtra("ARG:MATCH_DETAIL_SLUG", matchSlug);

                    // The popup is dismissed before the detail screen starts, so it is closed when
                    // the user comes back.
                    dismiss();
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Failed to retrieve match detail. Try again later.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Polling starts once every view field is assigned, since the callbacks write into those
        // fields.
        getLiveScores();
        return v;
    }

    private Action1<SARUResponse<LiveScorePOJO>> mOnLiveResponse = new Action1<SARUResponse<LiveScorePOJO>>() {
        @Override
        public void call(SARUResponse<LiveScorePOJO> response) {
            // Each tick overwrites the stored match. Null data leaves the spinner and the previous
            // texts in place, but later clicks then show the toast.
            mLiveScorePOJO = response.data;
            if (mLiveScorePOJO != null) {
                mProgressBar.setVisibility(View.GONE);
                mFragmentLayout.setVisibility(View.VISIBLE);
                Picasso.with(getActivity()).load(mLiveScorePOJO.homeTeam().image()).into(live_score_fragment_image_home);
                Picasso.with(getActivity()).load(mLiveScorePOJO.awayTeam().image()).into(live_score_fragment_image_away);


                live_score_fragment_venue.setText(mLiveScorePOJO.venue());
                live_score_fragment_teams.setText(mLiveScorePOJO.homeTeam().name() + " v " + mLiveScorePOJO.awayTeam().name());
                live_score_fragment_tournament.setText(mLiveScorePOJO.tournament().name());

                // A completed match hides the countdown. Otherwise it shows, for example, "12
                // minutes remaining".
                if (mLiveScorePOJO.matchCompleted()) {
                    live_score_fragment_time_of_match.setVisibility(View.GONE);
                } else {
                    live_score_fragment_time_of_match.setVisibility(View.VISIBLE);
                    live_score_fragment_time_of_match.setText(mLiveScorePOJO.timeRemaining() + " minutes remaining");
                }
                live_score_fragment_score.setText(mLiveScorePOJO.homeTeam().score() + " - " + mLiveScorePOJO.awayTeam().score());
            }
        }
    };

    private Action1<Throwable> mOnLiveError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            // After onError the stream ends, so polling stops. The card is shown with whatever it
            // already holds.
            mProgressBar.setVisibility(View.GONE);
            mFragmentLayout.setVisibility(View.VISIBLE);
        }
    };

    private Action0 mOnLiveComplete = new Action0() {
        @Override
        public void call() {
            // Runs only if the polled stream completes.
            mProgressBar.setVisibility(View.GONE);
            mFragmentLayout.setVisibility(View.VISIBLE);
        }
    };

    private void getLiveScores() {
        // Subscribes only while attached to an activity.
        if (getActivity() != null) {
            unSubscribeOnDestroy(bind(liveDataObservable()).subscribe(mOnLiveResponse, mOnLiveError, mOnLiveComplete));
        }
    }

    // Ticks immediately and then every minute, fetching the live score on each tick
    private Observable<SARUResponse<LiveScorePOJO>> liveDataObservable() {
        // Ticks run on the main thread. flatMap starts a new getLiveScore request per tick without
        // cancelling earlier ones, so results are delivered in the order they arrive.
        return Observable
                .create(new OnSubscribeTimerPeriodically(0, 1, TimeUnit.MINUTES, AndroidSchedulers.mainThread()))
                .flatMap(new Func1<Long, Observable<SARUResponse<LiveScorePOJO>>>() {
                    @Override
                    public Observable<SARUResponse<LiveScorePOJO>> call(Long ignored) {
                        return mService.getLiveScore();
                    }
                });
    }

}
