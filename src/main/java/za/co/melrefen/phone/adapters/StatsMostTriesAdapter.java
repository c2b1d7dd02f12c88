/*
 * Shows a filterable table of players and their try counts, with a header row at adapter position
 * 0. Filter strings arriving from the constructor's subscription rebuild the visible list from the
 * full list by a case-insensitive name substring match and then refresh the view. setPlayers
 * points both lists at the same data, and the adapter does not notify on that call. Adapter
 * positions run one ahead of list indices because of the header.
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
import za.co.melrefen.phone.pojos.StatsMostTriesPOJO;

public class StatsMostTriesAdapter extends StatsAdapter<StatsMostTriesPOJO, StatsMostTriesAdapter.MostTriesViewHolder> {

    /**
     * The list currently shown, full or filtered. It is null if an empty filter arrives before
     * data is set.
     */
    private ArrayList<StatsMostTriesPOJO> mPlayers = new ArrayList<>();
    /**
     * Unfiltered source for filtering, null until setPlayers.
     */
    private ArrayList<StatsMostTriesPOJO> mOriginalPlayers;

    public StatsMostTriesAdapter(Observable<String> filterSubject) {
        filterSubject.subscribe(new Action1<String>() {
            @Override
            public void call(String filter) {

                ArrayList<StatsMostTriesPOJO> players = new ArrayList<>();
                // The null check lets a filter that arrives before any data leave everything empty
                // instead of throwing.
                if (filter.length() > 0 && mOriginalPlayers != null) {
                    for (int i = 0; i < mOriginalPlayers.size(); i++) {
                        if (mOriginalPlayers.get(i).name().toUpperCase().contains(filter.toUpperCase())) {
                            players.add(mOriginalPlayers.get(i));
                        }
                    }
                    mPlayers = players;
                } else {
                    // Restores the full list by reference; later filters build fresh lists and
                    // never change it.
                    mPlayers = mOriginalPlayers;
                }
                StatsMostTriesAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String getPlayerId(int position) {
        // Indexes the visible list directly, without the header offset that onBindViewHolder
        // applies.
        return mPlayers.get(position).id();
    }

    @Override
    public void setPlayers(ArrayList<StatsMostTriesPOJO> data) {
        mPlayers = data;
        mOriginalPlayers = data;
    }

    @Override
    public MostTriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header layout for type 0 and row layout otherwise, matching getItemViewType.
        return viewType == 0 ? new MostTriesHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_fragment_mosttries_list_header, parent, false)) : new MostTriesDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_fragment_mosttries_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MostTriesViewHolder h, final int position) {

        if (h instanceof MostTriesDataViewHolder) {
            MostTriesDataViewHolder holder = (MostTriesDataViewHolder) h;

            // Adapter position 1 maps to list index 0.
            final StatsMostTriesPOJO player = mPlayers.get(position - 1);

            holder.stats_fragment_mosttries_player_name.setText(player.name());
            // The empty string turns the count into text, so TextView shows the number.
            holder.stats_fragment_mosttries_tries.setText(player.tries() + "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View v) {
                    if (mOnItemClickListener != null) {
                        // Passes the adapter position, which includes the header row, along with
                        // the bound player.
                        mOnItemClickListener.onItemClick(position, player);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Size plus one for the header; a null list gives 0, so there is no header and no rows.
        return mPlayers == null ? 0 : mPlayers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header.
        return position == 0 ? 0 : 1;
    }

    public static class MostTriesViewHolder extends RecyclerView.ViewHolder {
        public MostTriesViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class MostTriesHeaderViewHolder extends MostTriesViewHolder {
        public MostTriesHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class MostTriesDataViewHolder extends MostTriesViewHolder {

        TextView stats_fragment_mosttries_player_name;
        TextView stats_fragment_mosttries_tries;

        public MostTriesDataViewHolder(View itemView) {
            super(itemView);

            stats_fragment_mosttries_player_name = (TextView) itemView.findViewById(R.id.stats_fragment_mosttries_player_name);
            stats_fragment_mosttries_tries = (TextView) itemView.findViewById(R.id.stats_fragment_mosttries_tries);
        }
    }
}
