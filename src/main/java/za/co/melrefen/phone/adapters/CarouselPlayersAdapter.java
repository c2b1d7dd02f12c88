/*
 * Binds a list of players to image-only carousel tiles in a RecyclerView. Each bind loads the
 * player's tablet carousel image through Picasso with a BitmapTransform and a square resize. It
 * also attaches a click listener that passes the position and player to an optional
 * OnItemClickListener. setPlayers only swaps the list reference, so whoever calls it has to notify
 * the adapter for the change to show.
 */
package za.co.melrefen.phone.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.melrefen.phone.BitmapTransform;
import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.PlayerPOJO;

public class CarouselPlayersAdapter extends RecyclerView.Adapter<CarouselPlayersAdapter.ViewHolder> implements PlayersAdapter {

    /**
     * Size bounds handed to BitmapTransform; their product also sets the side of the square resize
     * in onBindViewHolder.
     */
    private static final int MAX_WIDTH = 800;
    private static final int MAX_HEIGHT = 1424;
    @Nullable
    private OnItemClickListener<PlayerPOJO> mOnItemClickListener;

    private ArrayList<PlayerPOJO> mPlayers;

    public CarouselPlayersAdapter(ArrayList<PlayerPOJO> players) {
        mPlayers = players;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.squad_fragment_carousel_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        // Resetting to the placeholder first keeps a recycled holder from showing the previous
        // player's image while the new one loads.
        holder.playerImage.setImageResource(R.drawable.placeholder_carousel);
        // The resize side is the square root of the pixel budget: 800 × 1424 = 1,139,200, whose
        // root is about 1067.3, rounded up to 1068. centerInside then scales the image to fit a
        // 1068 by 1068 box without changing its aspect ratio.
        double maxPixels = MAX_WIDTH * MAX_HEIGHT;
        int max = (int) Math.ceil(Math.sqrt(maxPixels));
        Picasso.with(context)
                .load(mPlayers.get(position).image().tablet().carousel())
                .transform(new BitmapTransform(MAX_WIDTH, MAX_HEIGHT))
                .resize(max, max).centerInside()
                .noFade().placeholder(R.drawable.placeholder_carousel)
                .into(holder.playerImage);

        // The position is fixed at bind time and the player is looked up again at click time; with
        // no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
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
        ImageView playerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            playerImage = (ImageView) itemView.findViewById(R.id.squad_fragment_player_image_carousel);
        }
    }
}
