/*
 * Lays sections out as one flat list for a ListView, each section being a header row followed by
 * its items. Subclasses supply the counts, items, ids and views per section. Every flat-position
 * method goes through locate, which walks the sections from the first one on each call.
 */
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter over sections, each a header row followed by its items, laid out as one flat list
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * Section of a flat position, and the position inside it: -1 for the section's header.
     */
    private int[] locate(int flatPosition) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // Each section spans one header row plus its items. For example, counts 2 and 3 give
            // spans 0-2 and 3-6, so flat 3 is section 1's header and flat 4 is section 1, position
            // 0.
            int end = start + 1 + getCountForSection(section);
            if (flatPosition < end) {
                return new int[]{section, flatPosition - start - 1};
            }
            start = end;
        }
        // Positions past the last row end here, and so does any position when there are no
        // sections.
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }

    public int getSectionForPosition(int flatPosition) {
        return locate(flatPosition)[0];
    }

    public boolean isSectionHeader(int flatPosition) {
        return locate(flatPosition)[1] == -1;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getCountForSection(section);
        }
        return count;
    }

    @Override
    public final Object getItem(int flatPosition) {
        int[] at = locate(flatPosition);
        // Header rows have no item, so they give null here and -1 as their id below.
        return at[1] == -1 ? null : getItem(at[0], at[1]);
    }

    @Override
    public final long getItemId(int flatPosition) {
        int[] at = locate(flatPosition);
        return at[1] == -1 ? -1 : getItemId(at[0], at[1]);
    }

    @Override
    public final View getView(int flatPosition, View convertView, ViewGroup parent) {
        int[] at = locate(flatPosition);
        return at[1] == -1 ? getSectionHeaderView(at[0], convertView, parent)
                : getItemView(at[0], at[1], convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Headers and items get separate view types, so the list recycles header views only into
        // header rows and item views only into item rows.
        return 2;
    }

    @Override
    public int getItemViewType(int flatPosition) {
        return isSectionHeader(flatPosition) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }
}
