/*
 * Dialog fragment that shows one player's profile: name, Twitter handle, photo, a list of personal
 * and international-career details, and the latest tweet. newInstance stores the player in the
 * arguments bundle. onCreate reads it back into mPlayer, reports it to mTracker and subscribes to
 * the timeline request. onCreateView builds every view from that same mPlayer. The tweet callbacks
 * and onCreateView share mTweetsText, and tapping the handle or the tweet opens the player's
 * Twitter profile.
 */
package za.co.melrefen.phone.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.functions.Action1;

import za.co.melrefen.phone.BitmapTransform;
import za.co.melrefen.phone.R;
import za.co.melrefen.phone.adapters.PlayerDetailsAdapter;
import za.co.melrefen.phone.pojos.Detail;
import za.co.melrefen.phone.pojos.PlayerPOJO;
import za.co.melrefen.phone.pojos.TweetPOJO;
import za.co.melrefen.phone.rest.TwitterService;

/**
 * Player Profile page
 */

public class PlayerProfileFragment extends RxDialogFragment{

    /**
     * Bundle key under which newInstance stores the player and onCreate reads it back.
     */
    private static final String PLAYER = "player";
    private ArrayList<TweetPOJO> mTweets;
    private TextView mTweetsText;
    private PlayerPOJO mPlayer;

    @Inject TwitterService mTwitterService;

    /**
     * Bounds handed to BitmapTransform; their product, 352 × 392 = 137984, also sets the square
     * Picasso resize below.
     */
    private static final int MAX_WIDTH = 352;
    private static final int MAX_HEIGHT = 392;
    private static final int MAX_PIXELS = MAX_WIDTH * MAX_HEIGHT;



    /**
     * Passes the player through the arguments bundle rather than a constructor parameter, so the
     * player is still available when the framework recreates the fragment.
     */
    static PlayerProfileFragment newInstance(PlayerPOJO player) {
        final Bundle args = new Bundle();
        args.putParcelable(PLAYER, player);
        final PlayerProfileFragment profileFragment = new PlayerProfileFragment();
        profileFragment.setArguments(args);
        return profileFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (null != args) {
            mPlayer = args.getParcelable(PLAYER);
        }

        final HashMap<String, String> parameter = new HashMap<>();
        // Precondition: the arguments hold a player, as newInstance sets up; mPlayer is used
        // directly from here on.
        parameter.put("PLAYER", mPlayer.combinedName());
        mTracker.send(parameter);

        // The timeline request is wrapped by bind, and its subscription is registered with
        // unSubscribeOnDestroy. Tweets arrive in the first callback and errors in the second.
        unSubscribeOnDestroy(bind(mTwitterService.getTimeline(mPlayer.twitter())).subscribe(new Action1<ArrayList<TweetPOJO>>() {
            @Override
            public void call(ArrayList<TweetPOJO> tweetsPOJO) {
                mTweets = tweetsPOJO;
                // A null result and an empty result both show the fallback text; otherwise only
                // the first tweet in the list is shown and made tappable.
                if(null == mTweets || mTweets.size() <= 0)
                {
                    mTweetsText.setText("Could not display tweets. Try again later.");
                }
                else {
                    mTweetsText.setText(mTweets.get(0).text());
                    mTweetsText.setOnClickListener(new OnClickTwitterLink());
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request shows the same fallback message.
                mTweetsText.setText("Could not display tweets. Try again later.");
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreenName("Player Profile Popup");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The no-title feature is requested before the layout is inflated and returned, because
        // window features have to be set before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.player_profile_fragment, container, false);

        ImageView playerProfileImage = (ImageView) view.findViewById(R.id.player_profile_fragment_player_image);
        TextView playerProfileTwitterName = (TextView) view.findViewById(R.id.player_profile_fragment_twitter_name);
        TextView playerName = (TextView) view.findViewById(R.id.player_profile_fragment_title);
        mTweetsText = (TextView) view.findViewById(R.id.player_profile_fragment_tweets);

        String imageString;

        // Prefers combinedName; when it is null or empty, name and surname are joined with a
        // space, e.g. "A" and "B" give "A B".
        if(mPlayer.combinedName() != null && mPlayer.combinedName().length() > 0) {
            playerName.setText(mPlayer.combinedName());
        }
        else {
            playerName.setText(mPlayer.name() + " " + mPlayer.surname());
        }

        //generate a twitter username
        final String twitterName = mPlayer.twitter();
        final String twitterHandle = generateTwitterHandle(twitterName);

        //if twitter user is available, show it
        if (twitterHandle != null) {
            playerProfileTwitterName.setText(twitterHandle);
            //tapping the handle opens the player's twitter profile
            playerProfileTwitterName.setOnClickListener(new OnClickTwitterLink());
        } else {
            playerProfileTwitterName.setText("");
        }


        // The is_tablet resource picks the image size: phone layouts use the phone image, tablet
        // layouts use the tablet thumbnail.
        if (!getResources().getBoolean(R.bool.is_tablet))
        {
            imageString = mPlayer.image().phone();
        }
        else
        {
            imageString = mPlayer.image().tablet().thumbnail();
        }
        // sqrt(137984) ≈ 371.46, rounded up to 372. The image is resized to 372 × 372, with
        // centerInside keeping its aspect ratio inside that box, and the placeholder shows until
        // loading ends.
        int size = (int) Math.ceil(Math.sqrt(MAX_PIXELS));
        Picasso.with(getActivity())
                .load(imageString)
                .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                .resize(size, size)
                .centerInside()
                .placeholder(R.drawable.profile_unknown_sa)
                .into(playerProfileImage);

        // Each row is added only when its value's text is non-empty, and rows keep the fixed order
        // of the checks below.
        final List<Detail> detailList = new ArrayList<>();

        if (mPlayer.name().length() > 0)
            detailList.add(Detail.create("Full Name", mPlayer.name()));

        if (mPlayer.surname().length() > 0)
            detailList.add(Detail.create("Surname", mPlayer.surname()));

        if (mPlayer.dateOfBirth() != null) {
            // Locale.US fixes English month abbreviations whatever the device locale, e.g. "07 Mar
            // 1990". toDate converts the stored date for the formatter.
            final DateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            detailList.add(Detail.create("Date of Birth", dateFormatter.format(mPlayer.dateOfBirth().toDate())));
        }

        if (mPlayer.position().length() > 0)
            detailList.add(Detail.create("Position", mPlayer.position()));

        if (mPlayer.currentTeam().length() > 0)
            detailList.add(Detail.create("Team", mPlayer.currentTeam()));

        // Units are appended to the raw strings, e.g. "185" becomes "185 cm".
        if (mPlayer.height().length() > 0)
            detailList.add(Detail.create("Height", mPlayer.height() + " cm"));

        if (mPlayer.weight().length() > 0)
            detailList.add(Detail.create("Weight", mPlayer.weight() + " kg"));

        // Each career figure goes through String.valueOf twice: once for the emptiness check and
        // once for display.
        if (String.valueOf(mPlayer.playerInternationalCareer().caps()).length() > 0)
            detailList.add(Detail.create("Caps", String.valueOf(mPlayer.playerInternationalCareer().caps())));

        if (String.valueOf(mPlayer.playerInternationalCareer().tries()).length() > 0)
            detailList.add(Detail.create("Tries", String.valueOf(mPlayer.playerInternationalCareer().tries())));

        if (String.valueOf(mPlayer.playerInternationalCareer().conversions()).length() > 0)
            detailList.add(Detail.create("Conversions", String.valueOf(mPlayer.playerInternationalCareer().conversions())));

        if (String.valueOf(mPlayer.playerInternationalCareer().penalties()).length() > 0)
            detailList.add(Detail.create("Penalties", String.valueOf(mPlayer.playerInternationalCareer().penalties())));

        if (String.valueOf(mPlayer.playerInternationalCareer().dropGoals()).length() > 0)
            detailList.add(Detail.create("Drop Goals", String.valueOf(mPlayer.playerInternationalCareer().dropGoals())));

        if (String.valueOf(mPlayer.playerInternationalCareer().points()).length() > 0)
            detailList.add(Detail.create("Points", String.valueOf(mPlayer.playerInternationalCareer().points())));

        final ListView myPlayerDetailsListView = (ListView) view.findViewById(R.id.player_profile_fragment_listView);
        final PlayerDetailsAdapter adapter = new PlayerDetailsAdapter(getActivity(), detailList);
        myPlayerDetailsListView.setAdapter(adapter);

        return view;
    }

    //if twitter handle is empty return "@SpringBoks" else return the twitterHandle
    private String generateTwitterHandle(String twitterName) {
        // Prefixes @ to the stored name and substitutes SpringBoks when it is empty: "abc" gives
        // "@abc", "" gives "@SpringBoks".
        return String.format("@%s", twitterName.length() > 0 ? twitterName : "SpringBoks");
    }


    /**
     * OnClick Listener to open twitter profile*/
    private class OnClickTwitterLink implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent;
            try {
                // Tries the Twitter app's URI scheme first. If no activity handles it,
                // ActivityNotFoundException leads to the web profile URL with the same screen
                // name.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + mPlayer.twitter()));
                startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + mPlayer.twitter()));
                startActivity(intent);
            }
        }

    }
}
