/*
 * Contract for a player list adapter: read or replace the players, attach an optional tap
 * listener, count the rows and refresh the list.
 */
package za.co.melrefen.phone.adapters;

import android.support.annotation.Nullable;

import java.util.ArrayList;

import za.co.melrefen.phone.pojos.PlayerPOJO;

public interface PlayersAdapter {
    ArrayList<PlayerPOJO> getPlayers();
    void notifyDataSetChanged();
    void setPlayers(ArrayList<PlayerPOJO> players);
    void setOnItemClickListener(@Nullable OnItemClickListener<PlayerPOJO> onItemClickListener);
    int getItemCount();
}
