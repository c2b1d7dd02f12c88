/*
 * Shows galleries in a RecyclerView as square tiles with a headline and a thumbnail. Each bind
 * sets the title, a placeholder and a click listener that passes the position and gallery to an
 * optional OnItemClickListener. It then makes the tile square from its measured width and starts
 * the Picasso thumbnail load. setGalleries only swaps the list reference, so the caller has to
 * notify the adapter afterwards.
 */
package za.co.melrefen.phone.adapters;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.GalleryPOJO;

public class GalleriesAdapter extends RecyclerView.Adapter<GalleriesAdapter.ViewHolder> {

    @Nullable
    private OnItemClickListener<GalleryPOJO> mOnItemClickListener;
    private ArrayList<GalleryPOJO> mGalleries;

    public GalleriesAdapter(ArrayList<GalleryPOJO> galleries) {
        mGalleries = galleries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.galleries_fragment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GalleryPOJO data = mGalleries.get(position);

        holder.title.setText(data.headline());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // With no listener set, taps do nothing; the gallery is read again from the list
                // at the bound position.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, mGalleries.get(position));
                }
            }
        });

        // Reset so a recycled tile does not keep the previous gallery's image until the new load
        // finishes.
        holder.image.setImageResource(R.drawable.placeholder);

        // Setting the tile to be a square
        if (holder.itemView.getMeasuredWidth() > 0) {
            // A view that already has a width, such as a recycled one, is squared at once: a
            // measured width of 360 gives 360 by 360 layout params.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            int size = holder.itemView.getMeasuredWidth();
            params.height = size;
            params.width = size;
            holder.itemView.setLayoutParams(params);
        } else {
            // A freshly inflated view has no width yet, so the listener waits for a layout pass
            // that gives one. Passes with zero width leave it registered; the first nonzero one
            // removes it and squares the tile.
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(16)
                @Override
                public void onGlobalLayout() {
                    if (holder.itemView.getMeasuredWidth() > 0) {
                        // The newer removal method exists only from API 16, so the call is picked
                        // by version and TargetApi covers the newer branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            holder.itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        int size = holder.itemView.getMeasuredWidth();
                        params.height = size;
                        params.width = size;
                        holder.itemView.setLayoutParams(params);
                    }
                }
            });
        }
        // The thumbnail load starts whether or not the tile has been squared yet.
        Picasso.with(holder.itemView.getContext())
                .load(data.thumbnail())
                .placeholder(R.drawable.placeholder)
                .noFade()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mGalleries.size();
    }

    public void setGalleries(ArrayList<GalleryPOJO> galleries) {
        mGalleries = galleries;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<GalleryPOJO> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.galleries_fragment_title);
            image = (ImageView) itemView.findViewById(R.id.galleries_fragment_image);
        }
    }
}
