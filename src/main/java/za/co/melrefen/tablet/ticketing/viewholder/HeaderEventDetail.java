/*
 * Builds the head of an event detail list from its layout and keeps a reference to each part.
 * Callers fill the venue and date through the setters. They reach the image, location, spacer,
 * share and book views through the getters to load content and attach listeners, for this view
 * sets no listener of its own.
 */
package za.co.melrefen.tablet.ticketing.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import za.co.melrefen.tablet.ticketing.R;

/**
 * The head of an event's detail: image, venue, dates and the location, share and book buttons.
 */
public class HeaderEventDetail extends LinearLayout {

	private final ImageView mImg;
	private final TextView mVenue;
	private final TextView mDate;
	private final View mLocation;
	private final View mSpacer;
	private final View mShare;
	private final TextView mBook;

	public HeaderEventDetail(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Taps on the header itself are not list item clicks.
		setClickable(true);
		// With attachToRoot true, the layout's views become children of this LinearLayout, which
		// is why the findViewById calls below find them on this view.
		LayoutInflater.from(context).inflate(R.layout.header_event_detail, this, true);
		mImg = (ImageView) findViewById(R.id.header_event_detail_img);
		mVenue = (TextView) findViewById(R.id.header_event_detail_venue);
		mDate = (TextView) findViewById(R.id.header_event_detail_date);
		mLocation = findViewById(R.id.header_event_detail_location);
		mSpacer = findViewById(R.id.header_event_detail_spacer);
		mShare = findViewById(R.id.header_event_detail_share);
		mBook = (TextView) findViewById(R.id.header_event_detail_book);
	}

	public ImageView getImg() {
		return mImg;
	}

	public TextView getVenue() {
		return mVenue;
	}

	public TextView getDate() {
		return mDate;
	}

	public View getLocation() {
		return mLocation;
	}

	public View getSpacer() {
		return mSpacer;
	}

	public View getShare() {
		return mShare;
	}

	public TextView getBook() {
		return mBook;
	}

	public void setVenueText(String venue) {
		// A missing venue is shown as an empty line.
		mVenue.setText(venue == null ? "" : venue);
	}

	public void setDateText(String date) {
		mDate.setText(date);
	}

	public void setDateText(String from, String to) {
		// Joins the two ends with " - ": from "x" and to "y" show as "x - y".
		mDate.setText(from + " - " + to);
	}
}
