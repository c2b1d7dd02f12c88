/*
 * Shows a filterable table of players and their caps, with a header row at adapter position 0. The
 * constructor subscribes to a stream of filter strings. Each string rebuilds the visible list from
 * the full list by a case-insensitive name substring match, then refreshes the view. setPlayers
 * points both lists at the same data, so an empty filter restores everything. Because of the
 * header, a data row's adapter position is its list index plus one.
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
import za.co.melrefen.phone.pojos.StatsMostCapsPOJO;

public class StatsMostCapsAdapter extends StatsAdapter<StatsMostCapsPOJO, StatsMostCapsAdapter.MostCapsViewHolder> {

    /**
     * Visible rows, either the full list or a filtered copy; this can become null if an empty
     * filter arrives before any data.
     */
    public ArrayList<StatsMostCapsPOJO> mPlayers = new ArrayList<>();
    /**
     * Full unfiltered list. It stays null until setPlayers is called.
     */
    public ArrayList<StatsMostCapsPOJO> mOriginalPlayers;

    public StatsMostCapsAdapter(Observable<String> filterSubject) {
        // Runs once for each emitted filter string.
        filterSubject.subscribe(new Action1<String>() {
            @Override
            public void call(String filter) {

                ArrayList<StatsMostCapsPOJO> players = new ArrayList<>();
                // Example: the filter "van" keeps "Van Wyk" and "Stevan", because both names
                // uppercased contain "VAN".
                if (filter.length() > 0 && mOriginalPlayers != null) {
                    for (int i = 0; i < mOriginalPlayers.size(); i++) {
                        if (mOriginalPlayers.get(i).name().toUpperCase().contains(filter.toUpperCase())) {
                            players.add(mOriginalPlayers.get(i));
                        }
                    }
                    mPlayers = players;
                } else {
                    // An empty filter, or no data yet, shows the full list. If no data was ever
                    // set, mPlayers becomes null and getItemCount returns 0.
                    mPlayers = mOriginalPlayers;
                }

                StatsMostCapsAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String getPlayerId(int position) {
        // The index goes straight into the visible list with no header offset, so pass a list
        // index, not an adapter position.
        return mPlayers.get(position).id();
    }

    @Override
    public void setPlayers(ArrayList<StatsMostCapsPOJO> data) {
        // Does not notify; the caller refreshes the adapter after setting data.
        mPlayers = data;
        mOriginalPlayers = mPlayers;
    }

    @Override
    public MostCapsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the header layout; any other type inflates a player row.
        return viewType == 0 ? new MostCapsHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_fragment_mostcaps_list_header, parent, false)) : new MostCapsDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_fragment_mostcaps_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MostCapsViewHolder h, final int position) {

        if (h instanceof MostCapsDataViewHolder) {

            MostCapsDataViewHolder holder = (MostCapsDataViewHolder) h;

            // Minus one skips the header, so adapter position 1 shows list entry 0.
            final StatsMostCapsPOJO player = mPlayers.get(position - 1);

            // A zero cap count is shown as "0*"; any other count is shown as the plain number.
            if (String.valueOf(player.caps()).equalsIgnoreCase("0")) {
                holder.stats_fragment_mostcaps_caps.setText(player.caps() + "*");
            } else {
                holder.stats_fragment_mostcaps_caps.setText(player.caps() + "");
            }
            holder.stats_fragment_mostcaps_player_name.setText(player.name());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View v) {
                    if (mOnItemClickListener != null) {
                        // The listener gets the adapter position, which is one more than the
                        // player's list index.
                        mOnItemClickListener.onItemClick(position, player);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so 5 players give 6 rows. A null list gives 0 rows, so no
        // header is shown either.
        return mPlayers == null ? 0 : mPlayers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Common holder type, so the header and data holders can share one adapter. The header holder
     * has no fields.
     */
    public static class MostCapsViewHolder extends RecyclerView.ViewHolder {
        public MostCapsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class MostCapsHeaderViewHolder extends MostCapsViewHolder {
        public MostCapsHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class MostCapsDataViewHolder extends MostCapsViewHolder {

        TextView stats_fragment_mostcaps_player_name;
        TextView stats_fragment_mostcaps_caps;

        public MostCapsDataViewHolder(View itemView) {
            super(itemView);

            stats_fragment_mostcaps_player_name = (TextView) itemView.findViewById(R.id.stats_fragment_mostcaps_player_name);
            stats_fragment_mostcaps_caps = (TextView) itemView.findViewById(R.id.stats_fragment_mostcaps_caps);
        }
    }
}
