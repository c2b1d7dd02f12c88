/*
 * Shows a gallery's images in a RecyclerView as square thumbnail tiles. Each bind starts the
 * Picasso thumbnail load over a placeholder and makes the tile square from its measured width. It
 * also attaches a click listener that passes the position and image to an optional
 * OnItemClickListener. getImages returns the adapter's own list, and setImages swaps it without
 * notifying the adapter, which is left to the caller.
 */
package za.co.melrefen.phone.adapters;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.ImagePOJO;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    @Nullable
    private OnItemClickListener<ImagePOJO> mOnItemClickListener;
    private ArrayList<ImagePOJO> mImages;

    public GalleryAdapter(ArrayList<ImagePOJO> images) {
        mImages = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.gallery_detail_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImagePOJO data = mImages.get(position);


        // Setting a placeholder image and loading the image using Picasso
        holder.imageView.setImageResource(R.drawable.placeholder);
        Picasso.with(holder.itemView.getContext())
                .load(data.thumbnail())
                .placeholder(R.drawable.placeholder)
                .noFade()
                .into(holder.imageView);


        // Setting the tile to be a square
        if (holder.itemView.getMeasuredWidth() > 0) {
            // Recycled views already have a width and are squared at once; a width of 300 gives
            // 300 by 300 layout params.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            int size = holder.itemView.getMeasuredWidth();
            params.height = size;
            params.width = size;
            holder.itemView.setLayoutParams(params);
        } else {
            // Before the first layout the width is 0, so squaring waits for a pass with a nonzero
            // width. The listener then removes itself so later layouts don't reapply it.
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(16)
                @Override
                public void onGlobalLayout() {
                    if (holder.itemView.getMeasuredWidth() > 0) {
                        // The removal call is picked by API level, because the newer name exists
                        // only from API 16, which TargetApi acknowledges.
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

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@Nullable View v) {
                // Clicks report the position fixed at bind time and the image read from the list
                // at that moment; a null listener ignores them.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, mImages.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    /**
     * Returns the same list the adapter reads from, not a copy.
     */
    public ArrayList<ImagePOJO> getImages() {
        return mImages;
    }

    public void setImages(ArrayList<ImagePOJO> images) {
        mImages = images;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<ImagePOJO> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.gallery_detail_image);

        }
    }
}
