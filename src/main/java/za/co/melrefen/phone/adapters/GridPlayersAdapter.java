/*
 * Shows players in a RecyclerView as tiles with name, position, team, international points and
 * caps, and a photo. Each bind fills the text views and starts a Picasso load of the phone-sized
 * image over a placeholder. It also attaches a click listener that passes the position and player
 * to an optional OnItemClickListener. It offers the same PlayersAdapter methods as
 * CarouselPlayersAdapter; setPlayers only swaps the reference and leaves notifying the adapter to
 * the caller.
 */
package za.co.melrefen.phone.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.PlayerPOJO;

public class GridPlayersAdapter extends RecyclerView.Adapter<GridPlayersAdapter.ViewHolder> implements PlayersAdapter {

    @Nullable
    private OnItemClickListener<PlayerPOJO> mOnItemClickListener;
    private ArrayList<PlayerPOJO> mPlayers;

    public GridPlayersAdapter(ArrayList<PlayerPOJO> players) {
        mPlayers = players;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.squad_fragment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PlayerPOJO player = mPlayers.get(position);
        holder.playerName.setText(player.combinedName());
        holder.playerPosition.setText(player.position());
        holder.playerTeam.setText(player.currentTeam());
        // The numbers are turned into strings first, since setText with an int treats it as a
        // string resource id instead of showing it.
        holder.playerPoints.setText(String.valueOf(player.playerInternationalCareer().points()));
        holder.playerCaps.setText(String.valueOf(player.playerInternationalCareer().caps()));
        // Placeholder reset so a recycled tile does not show the last player's photo while the new
        // one loads.
        holder.playerImage.setImageResource(R.drawable.profile_unknown_sa);
        // fit sizes the image to the ImageView's own bounds, so Picasso waits until the view has
        // been measured; centerInside keeps the whole photo visible.
        Picasso.with(holder.itemView.getContext())
                .load(player.image().phone())
                .fit()
                .centerInside()
                .placeholder(R.drawable.profile_unknown_sa)
                .noFade()
                .into(holder.playerImage);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // The player is read again from the list at the bound position; with no listener
                // set, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, mPlayers.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPlayers.size();
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener<PlayerPOJO> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void setPlayers(ArrayList<PlayerPOJO> players) {
        mPlayers = players;
    }

    @Override
    public ArrayList<PlayerPOJO> getPlayers() {
        return mPlayers;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView playerName;
        TextView playerPosition;
        TextView playerTeam;
        TextView playerPoints;
        TextView playerCaps;
        ImageView playerImage;

        public ViewHolder(View itemView) {
            super(itemView);

            playerName = (TextView) itemView.findViewById(R.id.squad_fragment_player_name);
            playerPosition = (TextView) itemView.findViewById(R.id.squad_fragment_player_position);
            playerTeam = (TextView) itemView.findViewById(R.id.squad_fragment_player_team);
            playerPoints = (TextView) itemView.findViewById(R.id.squad_fragment_player_points);
            playerCaps = (TextView) itemView.findViewById(R.id.squad_fragment_player_caps);
            playerImage = (ImageView) itemView.findViewById(R.id.squad_fragment_player_image);

        }
    }
}
