/*
 * Builds a row that shows a performance time, as text set by the caller.
 */
package za.co.melrefen.tablet.ticketing.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import za.co.melrefen.tablet.ticketing.R;

/**
 * A row with a performance's date and time.
 */
public class ListItemEventTime extends LinearLayout {

	private final TextView mTime;

	public ListItemEventTime(Context context) {
		// No orientation is set, so this LinearLayout keeps its default horizontal one.
		super(context);
		LayoutInflater.from(context).inflate(R.layout.list_item_event_time, this, true);
		mTime = (TextView) findViewById(R.id.list_item_event_time);
	}

	public void setTime(String time) {
		mTime.setText(time);
	}
}
