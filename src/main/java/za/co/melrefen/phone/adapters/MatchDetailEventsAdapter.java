/*
 * Feeds a RecyclerView with match events, one row per event showing the event name, the name of
 * its first player and the minute. The event list sits in a nullable public field. While it is
 * null, getItemCount reports zero rows and getItem returns null, so nothing is bound.
 * setMatchDetailEvents only stores the reference, so the caller has to notify the RecyclerView
 * after changing it.
 */
package za.co.melrefen.phone.adapters;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.MatchDetailPOJO;

public class MatchDetailEventsAdapter extends RecyclerView.Adapter<MatchDetailEventsAdapter.ListItemViewHolder> {

    @Nullable
    public ArrayList<MatchDetailPOJO.Events> mMatchDetailEvents;

    public MatchDetailEventsAdapter() {
    }

    /**
     * With a list set, an out-of-range position throws just as ArrayList.get does.
     */
    public MatchDetailPOJO.Events getItem(int position) {
        return mMatchDetailEvents != null ? mMatchDetailEvents.get(position) : null;
    }

    public void setMatchDetailEvents(@Nullable ArrayList<MatchDetailPOJO.Events> matchDetailEvents) {
        mMatchDetailEvents = matchDetailEvents;
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.match_detail_fragment_events_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {

        MatchDetailPOJO.Events matchDetailEventsItem = getItem(position);

        holder.match_detail_fragment_events_event.setText(matchDetailEventsItem.name());
        holder.match_detail_fragment_events_player.setText(matchDetailEventsItem.playerOne().name());
        // Appending "" makes the minute a String, so setText shows it as text instead of reading a
        // number as a string resource id.
        holder.match_detail_fragment_events_time.setText(matchDetailEventsItem.minute() + "");
    }

    @Override
    public int getItemCount() {
        return mMatchDetailEvents != null ? mMatchDetailEvents.size() : 0;
    }

    /**
     * Looks up the three TextViews once when a row is inflated, so each bind only sets text.
     */
    static class ListItemViewHolder extends RecyclerView.ViewHolder {

        public TextView match_detail_fragment_events_event;
        public TextView match_detail_fragment_events_player;
        public TextView match_detail_fragment_events_time;

        public ListItemViewHolder(View itemView) {

            super(itemView);

            this.match_detail_fragment_events_event = (TextView) itemView.findViewById(R.id.match_detail_fragment_events_event);
            this.match_detail_fragment_events_player = (TextView) itemView.findViewById(R.id.match_detail_fragment_events_player);
            this.match_detail_fragment_events_time = (TextView) itemView.findViewById(R.id.match_detail_fragment_events_time);
        }
    }
}
