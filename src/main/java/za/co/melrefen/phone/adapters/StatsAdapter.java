/*
 * Base for the stats table adapters. It keeps an optional tap listener that subclasses call with a
 * row and its item. Subclasses must also give a player id by index and accept a replacement data
 * list.
 */
package za.co.melrefen.phone.adapters;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public abstract class StatsAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Nullable
    protected OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(@Nullable OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public abstract String getPlayerId(int position);

    public abstract void setPlayers(ArrayList<T> data);
}
