/*
 * Shows label and value pairs for a player in a ListView through a BaseAdapter. Rows are recycled:
 * a new row is inflated only when none is offered, and its two text views are cached in a holder
 * stored as the view's tag. The list passed to the constructor is used directly, so addAdapterItem
 * appends to the caller's list.
 */
package za.co.melrefen.phone.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.Detail;

public class PlayerDetailsAdapter extends BaseAdapter {

    /**
     * Fetched from the context the first time a row has to be inflated.
     */
    LayoutInflater inflater;

    private List<Detail> mAdapterItems;
    Context mContext;

    public PlayerDetailsAdapter(Context context, List<Detail> adapterItems) {
        this.mContext = context;
        this.mAdapterItems = adapterItems;
    }

    /**
     * Does not notify the adapter; call notifyDataSetChanged afterwards or the new row will not
     * appear.
     */
    public void addAdapterItem(Detail item) {
        mAdapterItems.add(item);
    }

    public int getCount() {
        return mAdapterItems.size();
    }

    public Detail getItem(int position) {
        return mAdapterItems.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot be used to tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        final ListItemViewHolder holder;
        // A null view means nothing is recycled, so inflate one and tag it with its holder;
        // otherwise reuse the holder saved in the tag.
        if (view == null) {
            holder = new ListItemViewHolder();
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.player_profile_fragment_list_item,  parent, false);
            holder.player_profile_fragment_label = (TextView) view.findViewById(R.id.player_profile_fragment_label);
            holder.player_profile_fragment_detail = (TextView) view.findViewById(R.id.player_profile_fragment_detail);
            view.setTag(holder);
        } else {
            holder = (ListItemViewHolder) view.getTag();
        }

        holder.player_profile_fragment_label.setText(getItem(position).detailName());
        holder.player_profile_fragment_detail.setText(getItem(position).detailValue());


        return view;
    }

    public static class ListItemViewHolder {
        TextView player_profile_fragment_label;
        TextView player_profile_fragment_detail;
    }
}
