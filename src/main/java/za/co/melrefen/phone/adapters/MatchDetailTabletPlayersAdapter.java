/*
 * Shows one team's players in a ListView, each row with the player's thumbnail, combined name and
 * number. The isHomeTeam flag picks a left- or right-hand row layout, so a home adapter and an
 * away adapter can mirror each other. Each bind resets the image to a placeholder and then asks
 * Picasso for the tablet thumbnail.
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
import za.co.melrefen.phone.pojos.PlayerPOJO;

public class MatchDetailTabletPlayersAdapter extends BaseAdapter {

    private ArrayList<PlayerPOJO> mPlayers;
    /**
     * Fixed for the adapter's life, so every row it inflates uses the same layout and recycled
     * rows never mix the two.
     */
    private boolean isHomeTeam;

    /**
     * Class used to hold the views in the list item
     */
    static class ListItemViewHolder {

        ImageView playerImage;
        TextView playerName;
        TextView playerPosition;
    }

    public MatchDetailTabletPlayersAdapter(ArrayList<PlayerPOJO> players, boolean isHomeTeam) {
        this.mPlayers = players;
        this.isHomeTeam = isHomeTeam;
    }

    @Override
    public int getCount() {
        return mPlayers.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlayers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, @NonNull ViewGroup parent) {

        ListItemViewHolder listItemViewHolder;
        PlayerPOJO player;

        player = mPlayers.get(position);

        if(v == null) {

            listItemViewHolder = new ListItemViewHolder();

            // Both layouts must provide the same three view ids, since the lookups below do not
            // depend on the choice.
            int layout_res = isHomeTeam ? R.layout.match_detail_player_list_item_left : R.layout.match_detail_player_list_item_right;

            v = LayoutInflater.from(parent.getContext()).inflate(layout_res, parent, false);

            listItemViewHolder.playerName = (TextView) v.findViewById(R.id.match_detail_player_name);
            listItemViewHolder.playerPosition = (TextView) v.findViewById(R.id.match_detail_player_position);
            listItemViewHolder.playerImage = (ImageView) v.findViewById(R.id.match_detail_player_image);

            v.setTag(listItemViewHolder);

        } else {

            listItemViewHolder = (ListItemViewHolder) v.getTag();
        }

        listItemViewHolder.playerName.setText(player.combinedName());
        listItemViewHolder.playerPosition.setText(player.number());
        // The placeholder is set before the download so a recycled row does not show the previous
        // player while the new image loads.
        listItemViewHolder.playerImage.setImageResource(R.drawable.player_placeholder_thumb);

        // fit() waits until the ImageView is measured and scales the image to its bounds, and
        // centerInside keeps the whole picture within them.
        Picasso.with(listItemViewHolder.playerImage.getContext()).
                load(player.image().tablet().thumbnail()).
                fit().
                centerInside().
                placeholder(R.drawable.player_placeholder_thumb).
                noFade().
                into(listItemViewHolder.playerImage);

        return v;
    }
}
