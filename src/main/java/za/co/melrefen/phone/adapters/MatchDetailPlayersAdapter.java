/*
 * Lists the people of one match in a pinned-header list with three sections: section 0 holds the
 * officials, section 1 the home team's players and section 2 the away team's. getItem and
 * getCountForSection share that section-to-list mapping, and getItemView reads the player rows
 * through getItem. Every lookup goes through mMatchDetailPOJO, so it must carry the officials and
 * both teams with their player lists before the list first asks for counts.
 */
package za.co.melrefen.phone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;
import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.MatchDetailPOJO;
import za.co.melrefen.phone.pojos.PlayerPOJO;

/**
 * Adapter for displaying players such as Officials and Players from the home and away
 * teams
 */
public class MatchDetailPlayersAdapter extends SectionedBaseAdapter {

    /**
     * Public and replaceable, but nothing here redraws the list when it is replaced.
     */
    public MatchDetailPOJO mMatchDetailPOJO;

    /*
     * Class to hold the ListItem Views
     */
    static class ListItemPlayerViewHolder {
        TextView playerName;
        TextView playerPosition;
    }

    static class ListItemOfficialViewHolder {
        TextView officialName;
        TextView officialPosition;
    }

    /*
     * Class to hold the player list header
     */
    static class ListHeaderViewHolder {
        TextView headerTitle;
    }


    public MatchDetailPlayersAdapter(MatchDetailPOJO matchDetailPOJO) {
        this.mMatchDetailPOJO = matchDetailPOJO;
    }

    /**
     * Any section other than 0, 1 or 2 yields null, and a position past a section's count throws
     * from List.get.
     */
    @Override
    public Object getItem(int section, int position) {

        Object item = null;

        if(section == 0) {

            item = mMatchDetailPOJO.officials().get(position);

        } else if(section == 1) {

            item = mMatchDetailPOJO.homeTeam().players().get(position);

        } else if(section == 2) {

            item = mMatchDetailPOJO.awayTeam().players().get(position);
        }

        return item;
    }

    @Override
    public long getItemId(int section, int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getSectionCount() {
        // Fixed at three, matching the branches in getItem and getCountForSection even when a team
        // has no players.
        return 3;
    }

    @Override
    public int getCountForSection(int section) {

        int count = 0;

        if(section == 0) {

            count = mMatchDetailPOJO.officials().size();

        } else if(section == 1) {

            count = mMatchDetailPOJO.homeTeam().players().size();

        } else if(section == 2) {

            count = mMatchDetailPOJO.awayTeam().players().size();
        }

        return count;

    }

    /**
     * Inflates a fresh row on each call and never reuses v, so nothing is kept as a tag. The
     * holder objects here only group the looked-up views.
     */
    @Override
    public View getItemView(int section, int position, View v, ViewGroup parent) {

        ListItemOfficialViewHolder listItemOfficialViewHolder;
        ListItemPlayerViewHolder listItemPlayerViewHolder;

        View view;

        // Officials show their name and type in their own layout. Both team sections share the
        // player layout, which shows the combined name and number.
        if(section == 0) {

            listItemOfficialViewHolder = new ListItemOfficialViewHolder();

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_detail_fragment_players_official_list_item, parent, false);

            listItemOfficialViewHolder.officialName = (TextView) view.findViewById(R.id.match_detail_fragment_players_official_name);
            listItemOfficialViewHolder.officialPosition = (TextView) view.findViewById(R.id.match_detail_fragment_players_official_position);

            listItemOfficialViewHolder.officialName.setText(mMatchDetailPOJO.officials().get(position).name());
            listItemOfficialViewHolder.officialPosition.setText(mMatchDetailPOJO.officials().get(position).type());

        } else {

            listItemPlayerViewHolder = new ListItemPlayerViewHolder();

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_detail_fragment_players_player_list_item, parent, false);

            listItemPlayerViewHolder.playerName = (TextView) view.findViewById(R.id.match_detail_player_name);
            listItemPlayerViewHolder.playerPosition = (TextView) view.findViewById(R.id.match_detail_player_position);

            // Both branches fetch through getItem, which already picks the home list for section 1
            // and the away list for section 2.
            if(section == 1) {

                listItemPlayerViewHolder.playerName.setText(((PlayerPOJO)getItem(section, position)).combinedName());
                listItemPlayerViewHolder.playerPosition.setText(((PlayerPOJO)getItem(section, position)).number());

            } else {

                listItemPlayerViewHolder.playerName.setText(((PlayerPOJO)getItem(section, position)).combinedName());
                listItemPlayerViewHolder.playerPosition.setText(((PlayerPOJO)getItem(section, position)).number());
            }
        }

        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View v, ViewGroup parent) {

        ListHeaderViewHolder listHeaderViewHolder;

        // A recycled header of the other layout is not reused: officials and teams differ.
        if(v == null || v.findViewById(section == 0 ? R.id.match_detail_fragment_players_official_title
                : R.id.match_detail_fragment_players_player_teamtitle) == null) {

            // The new holder is stored as the tag so that a later call can take the reuse branch
            // below without looking up the title again.
            listHeaderViewHolder = new ListHeaderViewHolder();

            if(section == 0) {

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_detail_fragment_players_official_list_header, parent, false);

                listHeaderViewHolder.headerTitle = (TextView) v.findViewById(R.id.match_detail_fragment_players_official_title);

            } else {

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_detail_fragment_players_player_list_header, parent, false);

                listHeaderViewHolder.headerTitle = (TextView) v.findViewById(R.id.match_detail_fragment_players_player_teamtitle);
            }

            v.setTag(listHeaderViewHolder);

        } else {

            // Reached only when v holds the title view that this section's layout has, which means
            // an earlier call inflated it and set this tag.
            listHeaderViewHolder = (ListHeaderViewHolder) v.getTag();
        }

        // The title text is set on every call, so a reused header moving between the home and away
        // sections picks up the right team name.
        if(section == 0) {

            listHeaderViewHolder.headerTitle.setText("Officials");

        } else if(section == 1) {

            listHeaderViewHolder.headerTitle.setText(mMatchDetailPOJO.homeTeam().name());

        } else {

            listHeaderViewHolder.headerTitle.setText(mMatchDetailPOJO.awayTeam().name());
        }

        return v;
    }
}
