/*
 * Shows one event's details as a list: a header with image, venue, dates and share, map and book
 * buttons, then one expandable row per content item. onCreate reads the event passed under
 * INTENT_NAV_STATE, puts it in a bundle under "TAG_EVENT" and starts loader 1. onLoadFinished
 * hands the result to parseResp. While the response reports a "NewSession" state, parseResp
 * restarts the loader a limited number of times; otherwise it fills the adapter and header. The
 * header click handlers read mCktResp, which parseResp sets. A RESULT_OK from any child started
 * with request code 1 makes this activity finish with RESULT_OK, passing the result up the chain.
 */
package za.co.melrefen.tablet.ticketing.activites;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.R;
import za.co.melrefen.tablet.ticketing.loaders.EventDetailLoader;
import za.co.melrefen.tablet.ticketing.pojo.CktResponsePOJO;
import za.co.melrefen.tablet.ticketing.pojo.EventsPOJO;
import za.co.melrefen.tablet.ticketing.viewholder.HeaderEventDetail;
import za.co.melrefen.tablet.ticketing.viewholder.ListItemEventDetail;

public class DetailsActivity extends ActionBarActivity implements LoaderManager.LoaderCallbacks<Object> {

	/**
	 * Key for the serialized EventsPOJO.Events that callers put in the intent; onCreate reads it
	 * unconditionally and uses its name as the title.
	 */
	public final static String INTENT_NAV_STATE = "INTENT_NAV_STATE";

	private HeaderEventDetail mEventHeaderDetail;

	private EventDetailAdapter mAdapter;
	private EventsPOJO.Events mEvent;

	private ProgressDialog mProgressDialog;

	/**
	 * Last response delivered by the loader; parseResp stores it before the session check, so it
	 * also holds "NewSession" responses.
	 */
	private CktResponsePOJO mCktResp;

	/**
	 * Restarts left for "NewSession" responses: with 3, the first three such responses each
	 * restart the loader (3 to 2 to 1 to 0), and a fourth in a row shows the error dialog.
	 */
	private int retryCount = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_event_details);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_repeat);
		setTitle("");

		ListView listView = (ListView) findViewById(R.id.activity_event_details_listview);

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(getString(R.string.loading));

		mEventHeaderDetail = new HeaderEventDetail(this);

		mAdapter = new EventDetailAdapter();
		// The header is added before setAdapter because older platform versions require that
		// order.
		listView.addHeaderView(mEventHeaderDetail);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Positions include the header view as row 0, so adapter rows start at position 1.
				String item = (String) adapterView.getItemAtPosition(position);

				// The refunds row opens the terms screen instead of expanding, since getView
				// replaces its value with link text.
				if(item.equalsIgnoreCase(TYPE_REFUNDS_AND_CANCELLATIONS)) {
					Intent i = new Intent(DetailsActivity.this, TermsAndConditions.class);
					startActivityForResult(i, 1);
				} else {
					mAdapter.toggleExpanded(position - 1 /* Subtract header view row, else index is out of bounds */, view);
				}
			}
		});

		mEventHeaderDetail.getShare().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent();
					i.setAction(Intent.ACTION_SEND);
					// Any failure to start the send intent, including no app able to handle it, is
					// caught and reported in a toast.
					i.putExtra(Intent.EXTRA_TEXT, String.format(Locale.ENGLISH, "Check out %s on EventBox!", mCktResp.getEventDesc()));
					i.setType("text/plain");
					startActivityForResult(i, 1);
				} catch (Exception e) {
					Toast.makeText(DetailsActivity.this, "Cannot share this", Toast.LENGTH_SHORT).show();
				}
			}
		});

		mEventHeaderDetail.getBook().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DetailsActivity.this, DateTimesActivity.class);
				// Request code 1 lets a RESULT_OK from the booking flow come back through
				// onActivityResult.
				i.putExtra("INTENT_EVENTS", mCktResp.getEvents());
				startActivityForResult(i, 1);
			}
		});

		mEventHeaderDetail.getLocation().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The coordinates string is inserted into the geo URI as-is; parseResp hides
					// this button when the coordinates are null.
					String uri = String.format(Locale.ENGLISH, "geo:%s", mCktResp.getGpsCords());
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
					startActivityForResult(intent, 1);
				} catch (Exception e) {
					Toast.makeText(DetailsActivity.this, "Cannot view location", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Booking stays disabled with the "not open" label unless a response marks its first event
		// as open. Venue and date stay hidden until they have text.
		mEventHeaderDetail.getBook().setText(getString(R.string.booking_not_open));
		mEventHeaderDetail.getBook().setEnabled(false);
		mEventHeaderDetail.getVenue().setVisibility(View.GONE);
		mEventHeaderDetail.getDate().setVisibility(View.GONE);

		mEvent = (EventsPOJO.Events) getIntent().getSerializableExtra(INTENT_NAV_STATE);
		setTitle(mEvent.getName());

		Bundle b = new Bundle();
		b.putSerializable("TAG_EVENT", mEvent);
		// Id 1 is the only id that onCreateLoader and onLoadFinished handle.
		getSupportLoaderManager().initLoader(1, b, this);
	}

	@Override
	public Loader<Object> onCreateLoader(int id, Bundle bundle) {
		// The dialog shows on every loader creation, restarts included. parseResp dismisses it on
		// both the success path and the final error path.
		mProgressDialog.show();
		Loader loader = null;
		switch (id) {
			case 1:
				loader = new EventDetailLoader(this, bundle);
				break;
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Object> loader, Object resp) {
		switch (loader.getId()) {
			case 1:
				parseResp(resp);
				break;
		}
	}

	private void parseResp(Object resp) {
		if (resp != null) {

			mCktResp = (CktResponsePOJO) resp;

			if (mCktResp.getNavState().equals("NewSession")) {

				// We dont have a valid session... so retart loader to connect again
				if (retryCount != 0) {
					Bundle b = new Bundle();
					b.putSerializable("TAG_EVENT", mEvent);
					// restartLoader discards the current loader and calls onCreateLoader again
					// with the same event bundle.
					getSupportLoaderManager().restartLoader(1, b, this);

					retryCount--;

				} else {
					// This default text is used only when the response has no message text;
					// otherwise the HTML message is converted to plain text.
					String errorMsg = "Please try again later or contact our call centre at 0800 555 0100 (Calls billed at 65 cent per minute) during trading hours";

					if (mCktResp.getMessage() != null) {
						if (mCktResp.getMessage().getMsg() != null) {
							errorMsg = Generic.htmlToText(mCktResp.getMessage().getMsg());
						}
					}

					Generic.setSessionId(DetailsActivity.this, "");

					// The dialog is not cancelable, so Ok is the only way out: it brings
					// EventsActivity forward with CLEAR_TOP, clearing activities above it, and
					// finishes this one.
					new AlertDialog.Builder(DetailsActivity.this)
							.setTitle("Error retrieving information")
							.setMessage(errorMsg)
							.setCancelable(false)
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									Intent intent = new Intent(getApplicationContext(), EventsActivity.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									finish();
								}
							}).create().show();

					mProgressDialog.dismiss();
				}
			}

			else {

				mAdapter.setData(mCktResp);

				// Set header stuff
				mEventHeaderDetail.setVenueText(mCktResp.getVenueDesc());
				// The venue line is shown only when the header setter produced non-empty text.
				if (mEventHeaderDetail.getVenue().getText().length() > 0) {
					mEventHeaderDetail.getVenue().setVisibility(View.VISIBLE);
				}

				// With several events the header shows a range from the first to the last entry in
				// list order. For example, with three events it uses index 0 and index 2.
				if (mCktResp.getEvents().size() > 1) {
					String dateFrom = mCktResp.getEvents().get(0).getDate().toString("dd MMM yyyy");
					String dateTo = mCktResp.getEvents().get(mCktResp.getEvents().size() - 1).getDate().toString("dd MMM yyyy");
					mEventHeaderDetail.setDateText(dateFrom, dateTo);
				} else if (mCktResp.getEvents().size() == 1) {
					mEventHeaderDetail.setDateText(mCktResp.getEvents().get(0).getDate().toString("dd MMM yyyy"));
				}
				if (mEventHeaderDetail.getDate().getText().length() > 0) {
					mEventHeaderDetail.getDate().setVisibility(View.VISIBLE);
				}

				Picasso.with(this).load(mCktResp.getImgUrl()).into(mEventHeaderDetail.getImg());
				// The location button and its spacer are hidden or shown together.
				if (mCktResp.getGpsCords() == null) {
					mEventHeaderDetail.getLocation().setVisibility(View.GONE);
					mEventHeaderDetail.getSpacer().setVisibility(View.GONE);
				} else {
					mEventHeaderDetail.getLocation().setVisibility(View.VISIBLE);
					mEventHeaderDetail.getSpacer().setVisibility(View.VISIBLE);
				}
				mEventHeaderDetail.getShare().setVisibility(View.VISIBLE);
				mEventHeaderDetail.getBook().setVisibility(View.VISIBLE);

				// Only the first event's open flag decides booking. If it is closed, the label and
				// disabled state set in onCreate remain.
				if( (mCktResp.getEvents() != null) && (mCktResp.getEvents().size() > 0) ) {
					CktResponsePOJO.CktResponseEvent event = mCktResp.getEvents().get(0);
					if (event != null) {
						if (event.isOpen()) {
							mEventHeaderDetail.getBook().setText(getString(R.string.book_now));
							mEventHeaderDetail.getBook().setEnabled(true);
						}
					}
				}

				mProgressDialog.dismiss();
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Object> e) {
	}

	@Override
	protected void onDestroy() {
		// A loading dialog still showing would otherwise outlive this activity's window.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every child here is started with request code 1, so any of them returning RESULT_OK
		// closes this screen.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Matched case-insensitively against content item keys, both on click and in getView.
	 */
	private static final String TYPE_REFUNDS_AND_CANCELLATIONS = "Refunds And Cancellations";

	/**
	 * Each row is a content-item key; its value is looked up in the response's map on every use.
	 * Expansion state is kept per adapter position.
	 */
	private class EventDetailAdapter extends BaseAdapter {
		private String[] mEventKeys;
		private CktResponsePOJO mCtResp;

		// true = Expanded : false = collapsed
		private HashMap<Integer, Boolean> indexExpanded = new HashMap<Integer, Boolean>();

		public void setData(CktResponsePOJO ctResp) {

			// Expansion state is keyed by position, so it is cleared whenever the data changes.
			indexExpanded.clear();

			mCtResp = ctResp;
			if( (ctResp != null) && (ctResp.getContentItems() != null) ) {
				Set<String> keys = ctResp.getContentItems().keySet();
				String[] keyArray = new String[0];
				mEventKeys = keys.toArray(keyArray);
				// Keys are first sorted alphabetically. The second pass ranks a key equal to
				// "description" (any case) ahead of others and treats all other pairs as equal, so
				// a stable sort keeps the alphabetical order of the rest.
				Arrays.sort(mEventKeys);
				Arrays.sort(mEventKeys, new Comparator<String>() {
					@Override
					public int compare(String entry1, String entry2) {
						if (entry1.equalsIgnoreCase("description")) {
							return -1;
						} else {
							return 0;
						}
					}
				});
			}

			notifyDataSetChanged();
		}

		@Override
		public int getCount() {

			// Zero rows until setData has received content items.
			return((mEventKeys == null) ? 0 : mEventKeys.length);
		}

		@Override
		public String getItem(int position) {

			return(mEventKeys[position]);
		}

		@Override
		public long getItemId(int position) {
			return(position);
		}

		/**
		 * position is the adapter index, with the header already subtracted, and v is the clicked
		 * row. Only values of at least 100 characters change state.
		 */
		public void toggleExpanded(int position, View v) {

			ListItemEventDetail row = (ListItemEventDetail) v;

			String key = getItem(position);
			String val = mCtResp.getContentItems().get(key);

			// Only values of 100 characters or more, the ones getView collapses, toggle.
			if(val.length() >= 100) {

				// On the first toggle of a row, state comes from its current ellipsize: a row cut
				// off at END becomes expanded (true), any other becomes collapsed. For example, a
				// long "description" row starts fully shown, so its first tap stores false and
				// collapses it.
				indexExpanded.put(position, (indexExpanded.get(position) == null)
						? (row.getValue().getEllipsize() == TextUtils.TruncateAt.END)
						: !indexExpanded.get(position));

				if(indexExpanded.get(position)) {
					row.getValue().setMaxLines(Integer.MAX_VALUE);
					row.getValue().setEllipsize(null);
					row.getShowHide().setImageResource(R.drawable.ic_show_more_up);
				} else {
					row.getValue().setMaxLines(1);
					row.getValue().setEllipsize(TextUtils.TruncateAt.END);
					row.getShowHide().setImageResource(R.drawable.ic_show_more);
				}
			}
		}

		/**
		 * Without stored state: "description" shows in full with the show-less icon; values under
		 * 100 characters show in full with no icon; longer values show one ellipsized line with
		 * the show-more icon. A stored state overrides these defaults.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			String key = getItem(position);
			String val = mCtResp.getContentItems().get(key);

			ListItemEventDetail row;
			if (convertView == null) {
				// Rows are recycled, so every branch below resets max lines, ellipsize, icon and
				// icon visibility rather than keep the recycled row's state.
				row = new ListItemEventDetail(parent.getContext());
			} else {
				row = (ListItemEventDetail) convertView;
			}

			row.setTitle(key);
			if(key.equalsIgnoreCase(TYPE_REFUNDS_AND_CANCELLATIONS)) {
				// val is reassigned, so the length test below measures this 25-character text, and
				// the row shows in full without an icon.
				val = "View Terms and Conditions";
				SpannableString spanString = new SpannableString(val);
				spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
				row.getValue().setText(spanString);
			} else {
				row.setValue(val);
			}

			if (indexExpanded.get(position) == null) {
				if (key.equalsIgnoreCase("description")) {
					row.getValue().setMaxLines(Integer.MAX_VALUE);
					row.getValue().setEllipsize(null);
					row.getShowHide().setVisibility(View.VISIBLE);
					row.getShowHide().setImageResource(R.drawable.ic_show_more_up);
				} else {
					if (val.length() < 100) {
						row.getValue().setMaxLines(Integer.MAX_VALUE);
						row.getValue().setEllipsize(null);
						row.getShowHide().setVisibility(View.GONE);
						row.getShowHide().setImageResource(R.drawable.ic_show_more_up);
					} else {
						row.getValue().setMaxLines(1);
						row.getValue().setEllipsize(TextUtils.TruncateAt.END);
						row.getShowHide().setVisibility(View.VISIBLE);
						row.getShowHide().setImageResource(R.drawable.ic_show_more);
					}
				}
			} else {
				if(indexExpanded.get(position)){
					row.getValue().setMaxLines(Integer.MAX_VALUE);
					row.getValue().setEllipsize(null);
					row.getShowHide().setVisibility(View.VISIBLE);
					row.getShowHide().setImageResource(R.drawable.ic_show_more_up);
				} else {
					row.getValue().setMaxLines(1);
					row.getValue().setEllipsize(TextUtils.TruncateAt.END);
					row.getShowHide().setVisibility(View.VISIBLE);
					row.getShowHide().setImageResource(R.drawable.ic_show_more);
				}
			}

			return(row);
		}
	}
}
