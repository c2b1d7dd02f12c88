/*
 * Shows score rows in a ListView, one per MatchScore, with its name beside the home and away
 * values. Rows come from mAdapterItems, which the constructor and setAdapterItems replace and
 * addAdapterItem appends to. None of them notifies the list, so the caller calls
 * notifyDataSetChanged afterwards. Inflated rows keep their view holder as a tag, so recycling
 * skips the view lookups.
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
import za.co.melrefen.phone.pojos.MatchDetailPOJO;
import za.co.melrefen.phone.pojos.MatchScore;

public class MatchDetailScoreAdapter extends BaseAdapter {

    public MatchDetailPOJO mMatchDetailPOJO;
    private List<MatchScore> mAdapterItems;

    /*
     * Class used to hold Views
     */
    static class ListItemViewHolder {

        TextView match_detail_fragment_score_name;
        TextView match_detail_fragment_score_home_value;
        TextView match_detail_fragment_score_away_value;
    }

    public MatchDetailScoreAdapter(List<MatchScore> adapterItems, MatchDetailPOJO matchDetailPOJO) {
        this.mAdapterItems = adapterItems;
        this.mMatchDetailPOJO = matchDetailPOJO;
    }

    public void setAdapterItems(List<MatchScore> adapterItems) {
        this.mAdapterItems = adapterItems;
    }

    public void setMatchDetailPOJO(MatchDetailPOJO matchDetailPOJO) {
        this.mMatchDetailPOJO = matchDetailPOJO;
    }

    /**
     * Adds to the caller's own list object, which therefore also grows and must accept add; a
     * fixed-size or unmodifiable List throws here.
     */
    public void addAdapterItem(MatchScore matchScoreItem) {
        mAdapterItems.add(matchScoreItem);
    }

    @Override
    public int getCount() {
        // Count and items read mAdapterItems directly, so it must be non-null before the list
        // draws.
        return mAdapterItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mAdapterItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View v, @NonNull ViewGroup parent) {

        ListItemViewHolder listItemViewHolder;

        // A null v means there is no row to recycle. Otherwise v was inflated here and its tag is
        // a ListItemViewHolder.
        if(v == null) {

            listItemViewHolder = new ListItemViewHolder();

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_detail_score_list_item, parent, false);

            listItemViewHolder.match_detail_fragment_score_name = (TextView) v.findViewById(R.id.match_detail_score_name);
            listItemViewHolder.match_detail_fragment_score_home_value = (TextView) v.findViewById(R.id.match_detail_score_home_value);
            listItemViewHolder.match_detail_fragment_score_away_value = (TextView) v.findViewById(R.id.match_detail_score_away_value);

            v.setTag(listItemViewHolder);

        } else {

            listItemViewHolder = (ListItemViewHolder) v.getTag();
        }

        // All three texts are set on every call, so a recycled row overwrites the previous score's
        // values.
        listItemViewHolder.match_detail_fragment_score_name.setText(mAdapterItems.get(position).scoreName());
        listItemViewHolder.match_detail_fragment_score_home_value.setText(mAdapterItems.get(position).homeValue());
        listItemViewHolder.match_detail_fragment_score_away_value.setText(mAdapterItems.get(position).awayValue());

        return v;
    }
}
