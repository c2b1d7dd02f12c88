/*
 * Feeds a ListView with label and value rows built from a list of Detail objects. getView inflates
 * a row and tags it with a holder of its two text views only when no recycled view is passed. In
 * both cases it then fills the text from the detail at that position through the tag.
 */
package za.co.melrefen.phone.adapters;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.Detail;

public class MatchDetailDetailsAdapter extends BaseAdapter {
    private List<Detail> detailList;

    public MatchDetailDetailsAdapter(List<Detail> details) {
        detailList = details;
    }

    @Override
    public int getCount() {
        return detailList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View row = null;
        if (null == convertView) {
            ListItemViewHolder holder = new ListItemViewHolder();

            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_detail_detail_list_item, parent, false);
            holder.matchDetailLabel = (TextView) row.findViewById(R.id.match_detail_detail_label);
            holder.matchDetailValue = (TextView) row.findViewById(R.id.match_detail_detail_value);

            row.setTag(holder);
        } else {
            row = convertView;
        }
        // Recycled rows are read through the same tag, so this relies on every row having come
        // from the inflate branch above.
        ListItemViewHolder holder = (ListItemViewHolder) row.getTag();
        holder.matchDetailLabel.setText(detailList.get(position).detailName());
        holder.matchDetailValue.setText(detailList.get(position).detailValue());


        return row;
    }

    static class ListItemViewHolder {
        TextView matchDetailLabel;
        TextView matchDetailValue;
    }
}
