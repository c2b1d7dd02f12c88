/*
 * Binds a list of news items to card views in a RecyclerView, loads each item's picture with
 * Picasso, highlights one selected card and passes taps to an optional listener.
 * onCreateViewHolder inflates a card, and ViewHolder looks up its child views once.
 * onBindViewHolder then fills those views from the item at that position. The list given to the
 * constructor is kept by reference. setSelectedPosition only stores an index, so the caller must
 * notify the adapter before the highlight moves.
 */
package za.co.melrefen.phone.adapters;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import za.co.melrefen.phone.BitmapTransform;
import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.StartPOJO;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Held as passed in, not copied, so the caller's later changes to this list show up on the
     * next count or bind.
     */
    private ArrayList<StartPOJO.News> mNews;
    @Nullable
    private OnItemClickListener<StartPOJO.News> mOnItemClickListener;
    /**
     * NO_POSITION is -1 and matches no row, so until setSelectedPosition is called every card gets
     * the dark background.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public NewsAdapter(ArrayList<StartPOJO.News> news) {
        mNews = news;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.news_fragment_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final StartPOJO.News news = mNews.get(position);

        CardView cardView = (CardView) holder.itemView;

        // Both branches set a colour because holders are recycled; a card that was highlighted
        // must be reset when it is bound to another row.
        if (position == mSelectedPosition) {
            cardView.setCardBackgroundColor(cardView.getResources().getColor(R.color.backgroundColor));
        } else {
            cardView.setCardBackgroundColor(cardView.getResources().getColor(R.color.darkBackgroundColor));
        }

        holder.title.setText(news.headline());
        holder.description.setText(news.blurb());
        holder.lastUpdated.setText(news.timeSinceArticle());

        // Clears the picture a recycled holder may still show from its previous item before the
        // new load starts.
        holder.image.setImageResource(R.drawable.placeholder);

        Resources resources = cardView.getResources();
        boolean isTablet = resources.getBoolean(R.bool.is_tablet);

        /**
         * Square the image so that it always fits into the ImageView
         */
        if (isTablet) {
            // Side of a square with the same area as 300 by 400: sqrt(120000) is about 346.41,
            // which rounds up to 347.
            int imageSize = (int) Math.ceil(Math.sqrt(300 * 400));

            Picasso.with(holder.itemView.getContext())
                    .load(news.image())
                    .placeholder(R.drawable.placeholder)
                    .transform(new BitmapTransform(300, 400))
                    .resize(imageSize, imageSize)
                    .centerInside()
                    .noFade()
                    .into(holder.image);
        } else {
            // On phones fit() waits for the ImageView's measured size and scales the image to it.
            Picasso.with(holder.itemView.getContext())
                    .load(news.image())
                    .placeholder(R.drawable.placeholder)
                    .fit()
                    .centerInside()
                    .noFade()
                    .into(holder.image);
        }

        // The position is captured at bind time, but the listener field and the list entry are
        // read when the tap happens, so a listener set after binding still fires.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, mNews.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNews.size();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<StartPOJO.News> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the index; call notifyDataSetChanged or notifyItemChanged for the old and new
     * rows so the backgrounds redraw.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    /**
     * Caches the title, description, time and image views found in one inflated card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        TextView lastUpdated;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.news_fragment_title);
            description = (TextView) itemView.findViewById(R.id.news_fragment_description);
            lastUpdated = (TextView) itemView.findViewById(R.id.news_fragment_last_updated);
            image = (ImageView) itemView.findViewById(R.id.news_fragment_image);
        }
    }
}
