/*
 * Lists match records in a ListView through a BaseAdapter. Each row shows the other team, a
 * description, the date and place, the winning margin and the tournament name. Rows are recycled:
 * inflation and view lookup happen only when no old view is offered, and the holder is kept in the
 * view's tag for reuse.
 */
package za.co.melrefen.phone.adapters;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.StatsWinningMarginPOJO;

public class StatsWinningMarginAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor, so changes the caller makes show up after a refresh.
     */
    public ArrayList<StatsWinningMarginPOJO.Data> mMatches;

    public StatsWinningMarginAdapter(ArrayList<StatsWinningMarginPOJO.Data> matches) {
        mMatches = matches;
    }

    public int getCount() {
        return mMatches.size();
    }

    public StatsWinningMarginPOJO.Data getItem(int position) {
        return mMatches.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View v, @NonNull ViewGroup parent) {
        ListItemViewHolder holder;
        // No recycled view, so inflate one and cache its five text views in a new holder.
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_winning_margin_list_item, parent, false);
            holder = new ListItemViewHolder();

            holder.other_team_name = (TextView) v.findViewById(R.id.stats_winning_margin_other_team_name);
            holder.desc = (TextView) v.findViewById(R.id.stats_winning_margin_desc);
            holder.winning_margin = (TextView) v.findViewById(R.id.stats_winning_margin_winning_margin);
            holder.location = (TextView) v.findViewById(R.id.stats_winning_margin_time_place);
            holder.tournament_name = (TextView) v.findViewById(R.id.stats_winning_margin_tournament);

            v.setTag(holder);
        }
        else {
            // Reused row: the holder stored in the tag already points at the row's views.
            holder = (ListItemViewHolder) v.getTag();
        }

        holder.other_team_name.setText(getItem(position).otherTeamName());
        holder.desc.setText(getItem(position).desc());
        // Joined as "date, place", with the formatted date first.
        holder.location.setText(getItem(position).prettyDate() + ", " + getItem(position).location());
        // Appending an empty string makes the margin text, so setText shows the number.
        holder.winning_margin.setText(getItem(position).winningMargin() + "");
        // Each row shows only the tournament's name.
        holder.tournament_name.setText(getItem(position).tournament().name());

        return v;
    }

    static class ListItemViewHolder {

        TextView other_team_name;
        TextView desc;
        TextView location;
        TextView tournament_name;
        TextView winning_margin;
    }
}
