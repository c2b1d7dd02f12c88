/*
 * Shows a filterable top scorers table, with tries, conversions, penalties, drop goals and points
 * for each player, under a header row at position 0. The constructor subscribes to filter strings.
 * Each string keeps the players whose uppercased name contains the uppercased filter, or restores
 * the full list when the filter is empty, and then calls notifyDataSetChanged. setPlayers stores
 * one list as both the full and the visible list. Binding and clicks use adapter positions, which
 * are offset by one from the list because of the header.
 */
package za.co.melrefen.phone.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.StatsTopScorersPOJO;

public class StatsTopScorersAdapter extends StatsAdapter<StatsTopScorersPOJO, StatsTopScorersAdapter.TopScorersViewHolder> {

    /**
     * Visible rows, replaced wholesale by each filter or by setPlayers.
     */
    private ArrayList<StatsTopScorersPOJO> mPlayers = new ArrayList<>();
    /**
     * Full list kept so that filtering can always start again from every player.
     */
    private ArrayList<StatsTopScorersPOJO> mOriginalPlayers;

    public StatsTopScorersAdapter(Observable<String> filterSubject) {
        filterSubject.subscribe(new Action1<String>() {
            @Override
            public void call(String filter) {

                ArrayList<StatsTopScorersPOJO> players = new ArrayList<>();
                // Example: with players "Smith" and "Du Toit", the filter "t" keeps both, because
                // "SMITH" and "DU TOIT" both contain "T".
                if (filter.length() > 0 && mOriginalPlayers != null) {
                    for (int i = 0; i < mOriginalPlayers.size(); i++) {
                        if (mOriginalPlayers.get(i).name().toUpperCase().contains(filter.toUpperCase())) {
                            players.add(mOriginalPlayers.get(i));
                        }
                    }
                    mPlayers = players;
                } else {
                    // An empty filter, or no data yet, shows the full list. With no data this is
                    // null, and getItemCount returns 0.
                    mPlayers = mOriginalPlayers;
                }

                StatsTopScorersAdapter.this.notifyDataSetChanged();
            }
        });

    }

    @Override
    public String getPlayerId(int position) {
        // Expects an index into the visible list, not an adapter position, because no header
        // offset is applied.
        return mPlayers.get(position).id();
    }

    @Override
    public void setPlayers(ArrayList<StatsTopScorersPOJO> data) {
        // Both fields share one list, and no notification is sent here.
        mPlayers = data;
        mOriginalPlayers = data;
    }

    @Override
    public TopScorersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 from getItemViewType selects the header layout; type 1 selects the player
        // row.
        return viewType == 0 ? new TopScorersHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_fragment_topscorers_list_header, parent, false)) : new TopScorersDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_fragment_topscorers_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TopScorersViewHolder h, final int position) {

        if (h instanceof TopScorersDataViewHolder) {
            TopScorersDataViewHolder holder = (TopScorersDataViewHolder) h;

            // Subtracting one accounts for the header row at position 0.
            final StatsTopScorersPOJO player = mPlayers.get(position - 1);

            holder.stats_fragment_topscorers_player_name.setText(player.name());
            // Each count has an empty string appended so setText receives text and shows the
            // number.
            holder.stats_fragment_topscorers_conversions.setText(player.conversions() + "");
            holder.stats_fragment_topscorers_drop_goals.setText(player.dropgoals() + "");
            holder.stats_fragment_topscorers_penalties.setText(player.penalties() + "");
            holder.stats_fragment_topscorers_tries.setText(player.tries() + "");
            holder.stats_fragment_topscorers_points.setText(player.points() + "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View v) {
                    if (mOnItemClickListener != null) {
                        // The tap reports the adapter position, one more than the player's list
                        // index.
                        mOnItemClickListener.onItemClick(position, player);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Rows are the players plus one header; a null list means nothing is shown at all.
        return mPlayers == null ? 0 : mPlayers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and every other position is a data row.
        return position == 0 ? 0 : 1;
    }

    public static class TopScorersViewHolder extends RecyclerView.ViewHolder {
        public TopScorersViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class TopScorersHeaderViewHolder extends TopScorersViewHolder {
        public TopScorersHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the six text views of one player row so that binding needs no further lookups.
     */
    public static class TopScorersDataViewHolder extends TopScorersViewHolder {

        TextView stats_fragment_topscorers_player_name;
        TextView stats_fragment_topscorers_tries;
        TextView stats_fragment_topscorers_conversions;
        TextView stats_fragment_topscorers_penalties;
        TextView stats_fragment_topscorers_drop_goals;
        TextView stats_fragment_topscorers_points;

        public TopScorersDataViewHolder(View itemView) {
            super(itemView);

            stats_fragment_topscorers_player_name = (TextView) itemView.findViewById(R.id.stats_fragment_topscorers_player_name);
            stats_fragment_topscorers_tries = (TextView) itemView.findViewById(R.id.stats_fragment_topscorers_tries);
            stats_fragment_topscorers_conversions = (TextView) itemView.findViewById(R.id.stats_fragment_topscorers_conversions);
            stats_fragment_topscorers_penalties = (TextView) itemView.findViewById(R.id.stats_fragment_topscorers_penalties);
            stats_fragment_topscorers_drop_goals = (TextView) itemView.findViewById(R.id.stats_fragment_topscorers_drop_goals);
            stats_fragment_topscorers_points = (TextView) itemView.findViewById(R.id.stats_fragment_topscorers_points);
        }
    }
}
