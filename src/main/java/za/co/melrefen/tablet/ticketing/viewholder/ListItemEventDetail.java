/*
 * Builds one content row of an event's detail from its layout, stacking a title, a value text and
 * a show/hide icon. The caller sets the texts. getValue and getShowHide hand the value and icon
 * views to the caller, which changes them itself.
 */
package za.co.melrefen.tablet.ticketing.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import za.co.melrefen.tablet.ticketing.R;

/**
 * A content row of an event's detail: title, text and the show more/less icon.
 */
public class ListItemEventDetail extends LinearLayout {

	private final TextView mTitle;
	private final TextView mValue;
	private final ImageView mShowHide;

	public ListItemEventDetail(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflated into this view, so the three lookups below find their views among its children.
		LayoutInflater.from(context).inflate(R.layout.list_item_event_detail, this, true);
		mTitle = (TextView) findViewById(R.id.list_item_event_detail_title);
		mValue = (TextView) findViewById(R.id.list_item_event_detail_value);
		mShowHide = (ImageView) findViewById(R.id.list_item_event_detail_show_hide);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setValue(String value) {
		mValue.setText(value);
	}

	public TextView getValue() {
		return mValue;
	}

	public ImageView getShowHide() {
		return mShowHide;
	}
}
