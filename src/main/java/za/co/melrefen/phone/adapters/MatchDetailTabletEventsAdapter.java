/*
 * Shows a chosen subset of a match's events in a ListView, mapping each position first through
 * mEventIndexes to an index into mEvents. A row shows the first player's name and image, the
 * minute and the event name. The player image starts as a placeholder and is replaced by a Picasso
 * download when the event carries a non-empty image URL.
 */
package za.co.melrefen.phone.adapters;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.MatchDetailPOJO;

public class MatchDetailTabletEventsAdapter extends BaseAdapter {

    private ArrayList<MatchDetailPOJO.Events> mEvents;
    /**
     * Indexes into mEvents, one per row in display order; each must be a valid index of mEvents.
     */
    private ArrayList<Integer> mEventIndexes;

    /**
     * Class used to hold the views in the list item
     */
    static class ListItemViewHolder {

        TextView playerName;
        TextView eventTime;
        TextView eventName;
        ImageView playerImage;
    }

    public MatchDetailTabletEventsAdapter(ArrayList<MatchDetailPOJO.Events> events, ArrayList<Integer> eventIndexes) {
        this.mEvents = events;
        this.mEventIndexes = eventIndexes;
    }

    @Override
    public int getCount() {
        // The row count is the number of indexes, not the number of events.
        return mEventIndexes.size();
    }

    @Override
    public Object getItem(int position) {
        // Two-step lookup: with indexes [3, 7], position 1 gives index 7 and returns the eighth
        // event.
        return mEvents.get(mEventIndexes.get(position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, @NonNull ViewGroup parent) {

        ListItemViewHolder listItemViewHolder;
        MatchDetailPOJO.Events event;
        String imageUrl;

        event = mEvents.get(mEventIndexes.get(position));

        if(v == null) {

            listItemViewHolder = new ListItemViewHolder();

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_detail_events_list_item, parent, false);

            listItemViewHolder.playerName = (TextView) v.findViewById(R.id.match_detail_events_player_name);
            listItemViewHolder.eventTime = (TextView) v.findViewById(R.id.match_detail_events_time);
            listItemViewHolder.eventName = (TextView) v.findViewById(R.id.match_detail_events_event);
            listItemViewHolder.playerImage = (ImageView) v.findViewById(R.id.match_detail_events_player_image);

            v.setTag(listItemViewHolder);

        } else {

            listItemViewHolder = (ListItemViewHolder) v.getTag();
        }

        // image() must not be null, as the isEmpty check below dereferences it.
        imageUrl = event.playerOne().image();

        listItemViewHolder.playerName.setText(event.playerOne().name());
        // The minute gets a unit suffix, so 23 shows as "23 min".
        listItemViewHolder.eventTime.setText(event.minute() + " min");
        listItemViewHolder.eventName.setText(event.name());
        // Resetting to the placeholder first stops a recycled row from keeping the previous
        // player's photo when this event has no image URL.
        listItemViewHolder.playerImage.setImageResource(R.drawable.player_placeholder_thumb);

        if(!imageUrl.isEmpty()) {

            Picasso.with(listItemViewHolder.playerImage.getContext()).
                    load(imageUrl).
                    placeholder(R.drawable.player_placeholder_thumb).
                    noFade().
                    into(listItemViewHolder.playerImage);
        }

        return v;
    }
}
