/*
 * Binds a list of matches to a RecyclerView, giving each row one of four kinds (previous, live,
 * last result, next) and exposing a year list as sections for fast scrolling. getItemViewType
 * decides the kind from the live position set through setLivePosition and from each match's
 * lastResult and matchCompleted flags. onCreateViewHolder inflates that kind's layout, and
 * onBindViewHolder fills the shared fields and then the kind's own. Upcoming matches get a map
 * icon that launches navigation to their venue, and every row forwards taps to an optional
 * listener. The match list, years and live position are held by reference and replaced by setters
 * that do not notify the view.
 */
package za.co.melrefen.phone.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.MatchesPOJO;
import za.co.melrefen.phone.utils.Utility;

/**
 * Adapter for the recycler view on the Matches Screen
 */
public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.ViewHolder> implements SectionIndexer {

    /**
     * Row kinds returned by getItemViewType; only their distinct values matter.
     */
    private static final int LIST_ITEM_TYPE_MATCH_PREVIOUS    = 0;
    private static final int LIST_ITEM_TYPE_MATCH_LIVE_RESULT = 1;
    private static final int LIST_ITEM_TYPE_MATCH_LAST_RESULT = 2;
    private static final int LIST_ITEM_TYPE_MATCH_NEXT        = 3;

    @Nullable
    private OnItemClickListener<MatchesPOJO.Matches> mOnItemClickListener;

    private Context mContext;
    /**
     * Section labels for fast scrolling; getSectionForPosition looks up each match's year text in
     * it.
     */
    private ArrayList<String>    mYears;

    /**
     * Position of the live match, or -1 when there is none. While it is -1, matches flagged
     * lastResult get the Last Result row. Once it is set, the live row goes only to this position
     * and lastResult flags no longer decide the kind.
     */
    private int mLivePos = -1;
    private ArrayList<MatchesPOJO.Matches> mMatches;

    //For date formatting using Joda
    private DateTimeFormatter mDatetimeFormatterLastNext;
    private DateTimeFormatter mDateTimeFormatterPrevious;

    /**
     * View Holder for the Matches Adapter
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView    timeOfMatch;
        TextView    venue;
        TextView    score;
        TextView    teams;
        TextView    tournament;
        TextView resultType;
        ImageView   getMeToTheGame;
        ImageView   homeTeam;
        ImageView   awayTeam;


        /**
         * Looks up the views of all row layouts in one holder. findViewById returns null for any
         * id the inflated layout lacks, so fields can be null depending on the layout.
         */
        public ViewHolder(View itemView) {

            super(itemView);

            this.timeOfMatch    = (TextView) itemView.findViewById(R.id.matches_fragment_time_of_match);
            this.venue          = (TextView) itemView.findViewById(R.id.matches_fragment_venue);
            this.score          = (TextView) itemView.findViewById(R.id.matches_fragment_score);
            this.teams          = (TextView) itemView.findViewById(R.id.matches_fragment_teams);
            this.tournament     = (TextView) itemView.findViewById(R.id.matches_fragment_tournament);
            this.resultType     = (TextView) itemView.findViewById(R.id.matches_fragment_result_type);
            this.homeTeam       = (ImageView) itemView.findViewById(R.id.match_detail_home_team_image);
            this.awayTeam       = (ImageView) itemView.findViewById(R.id.match_detail_away_team_image);
            this.getMeToTheGame = (ImageView) itemView.findViewById(R.id.matches_fragment_get_me_to_the_game);
        }
    }

    public MatchesAdapter(Context context, ArrayList<MatchesPOJO.Matches> matches, ArrayList<String> years) {
        this.mMatches = matches;
        this.mContext = context;
        this.mYears = years;

        // Joda patterns formatted in the default locale. The first, with time, weekday and short
        // month, serves live, last-result and next rows; the second, with the full month name,
        // serves previous rows.
        mDatetimeFormatterLastNext = DateTimeFormat.forPattern("HH:mm, E, dd MMM yyyy");
        mDateTimeFormatterPrevious = DateTimeFormat.forPattern("dd MMMM yyyy");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Live and last results share a layout; the last result only gets it when no match is live
        if(viewType == LIST_ITEM_TYPE_MATCH_LIVE_RESULT) {

            return new ViewHolder(
                    layoutInflater.inflate(R.layout.matches_fragment_list_item_last_result, parent, false));

        } else if(viewType == LIST_ITEM_TYPE_MATCH_LAST_RESULT && mLivePos == -1) {

            return new ViewHolder(
                    layoutInflater.inflate(R.layout.matches_fragment_list_item_last_result, parent, false));

        } else if (viewType == LIST_ITEM_TYPE_MATCH_NEXT) {

            return new ViewHolder(
                    layoutInflater.inflate(R.layout.matches_fragment_list_item_next, parent, false));

        } else {

            return new ViewHolder(
                    layoutInflater.inflate(R.layout.matches_fragment_list_item_previous, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The kind decided by getItemViewType picks which fields the switch below fills. Venue,
        // teams, tournament and logos are set for every kind.
        int viewType = getItemViewType(position);

        MatchesPOJO.Matches match = mMatches.get(position);

        DateTime matchDate = match.matchDate();

        holder.venue.setText(match.venue());
        holder.teams.setText(match.homeTeam().name() + " v " + match.awayTeam().name());
        holder.tournament.setText(match.tournament().name());

        // Each logo loads asynchronously. If the download fails, the callback puts the team
        // placeholder in its place; success needs no extra step.
        Picasso.with(holder.itemView.getContext())
                .load(match.homeTeam().image())
                .into(holder.homeTeam, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        holder.homeTeam.setImageResource(R.drawable.ic_team_placeholder);
                    }
                });

        Picasso.with(holder.itemView.getContext())
                .load(match.awayTeam().image())
                .into(holder.awayTeam, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        holder.awayTeam.setImageResource(R.drawable.ic_team_placeholder);
                    }
                });

        switch (viewType) {

            case LIST_ITEM_TYPE_MATCH_PREVIOUS:

                holder.score.setText("");

                holder.timeOfMatch.setText(mDateTimeFormatterPrevious.print(matchDate));
                // The score reads home first, so 24 and 17 give "24 - 17".
                holder.score.setText(match.homeTeam().score() + " - " + match.awayTeam().score());

                break;

            case LIST_ITEM_TYPE_MATCH_LIVE_RESULT:

                // Live and last-result rows share a layout, so the label text is what tells them
                // apart.
                holder.resultType.setText("Live Game");
                holder.score.setText("");

                holder.timeOfMatch.setText(mDatetimeFormatterLastNext.print(matchDate));
                holder.score.setText(match.homeTeam().score() + " - " + match.awayTeam().score());

                break;

            case LIST_ITEM_TYPE_MATCH_LAST_RESULT:

                holder.resultType.setText("Last Result");
                holder.score.setText("");

                holder.timeOfMatch.setText(mDatetimeFormatterLastNext.print(matchDate));
                holder.score.setText(match.homeTeam().score() + " - " + match.awayTeam().score());

                break;

            case LIST_ITEM_TYPE_MATCH_NEXT:

                // Only a match flagged nextFixture gets the label. Other upcoming matches clear
                // it, which also wipes text left by a recycled row.
                if(match.nextFixture()) {

                    holder.resultType.setText("Next Fixture");

                } else {

                    holder.resultType.setText("");
                }

                /*
                 * If there are no venue details, hide the map icon
                 */
                if(TextUtils.isEmpty(match.venue())) {

                    holder.getMeToTheGame.setVisibility(View.GONE);

                } else {

                    holder.getMeToTheGame.setVisibility(View.VISIBLE);
                }

                holder.timeOfMatch.setText(mDatetimeFormatterLastNext.print(matchDate));

                // The venue, encoded, becomes the navigation query, for example "Kings Park" gives
                // "google.navigation:q=Kings%20Park". Locale.ENGLISH keeps the formatting independent
                // of the device locale.
                final String uri = String.format(Locale.ENGLISH,
                        "google.navigation:q=%s",
                        Uri.encode(match.venue()));

                // resolveActivity returns null when no installed app handles the intent. The icon
                // is then hidden, so a tap cannot fail to find an activity.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

                if(intent.resolveActivity(holder.getMeToTheGame.getContext().getPackageManager()) != null) {

                    holder.getMeToTheGame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(@NonNull final View view) {

                            // A tap also requires Maps to be installed, as checked by Utility;
                            // otherwise it does nothing. The activity starts from the adapter's
                            // stored context.
                            if (Utility.isGoogleMapsInstalled(view.getContext())) {

                                mContext.startActivity(intent);
                            }
                        }
                    });

                } else {

                    holder.getMeToTheGame.setVisibility(View.GONE);
                }

                break;
        }

        // The listener gets the position this row was bound at and reads the match at that index
        // when the tap happens, so the view should be refreshed after any change that moves
        // matches.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View view) {

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, mMatches.get(position));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {

        MatchesPOJO.Matches match = mMatches.get(position);

        // Order matters: the live position wins, then lastResult only while no match is live, then
        // matchCompleted for past rows, and anything else is upcoming. With mLivePos 4, row 4 is
        // live, and a row flagged lastResult falls through to previous or next.
        return position == mLivePos                     ? LIST_ITEM_TYPE_MATCH_LIVE_RESULT :
               match.lastResult() && mLivePos == -1     ? LIST_ITEM_TYPE_MATCH_LAST_RESULT :
               match.matchCompleted()                   ? LIST_ITEM_TYPE_MATCH_PREVIOUS :
                                                        LIST_ITEM_TYPE_MATCH_NEXT;
    }

    @Override
    public int getItemCount() {
        // Reads mMatches directly, so a list swapped through setMatches shows only after the
        // caller notifies the RecyclerView.
        return mMatches.size();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<MatchesPOJO.Matches> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setYears(ArrayList<String> years) {
        this.mYears = years;
    }

    public void setMatches(ArrayList<MatchesPOJO.Matches> matches) {
        this.mMatches = matches;
    }

    @Override
    public Object[] getSections() {

        // Copies the year labels into a String array; a section index is an index into mYears.
        String[] strYears = new String[mYears.size()];

        return mYears.toArray(strYears);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Every section maps to the first row.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {

        // Clamps the position into range: with 10 matches, 12 becomes 9 and -3 becomes 0. An empty
        // list still throws, because clamping yields -1.
        if(position >= mMatches.size()) {

            position = mMatches.size() -1;

        } else if(position < 0) {

            position = 0;
        }

        MatchesPOJO.Matches match = mMatches.get(position);

        // Finds the match's year as text in mYears; a year not in the list gives -1.
        return mYears.indexOf(match.matchDate().year().getAsString());
    }

    /**
     * Returns the position of the live match in the list
     *
     * @return The live match position, or -1 if there is none
     */
    public int getLivePosition() {
        return mLivePos;
    }

    /**
     * Read by getItemViewType and onCreateViewHolder, so it must be set before rows are created
     * and bound, and the caller refreshes the view after changing it.
     */
    public void setLivePosition(int livePos) {
        mLivePos = livePos;
    }
}
