/*
 * Lists the events passed in under INTENT_EVENTS, one row per event showing its date formatted
 * with a shared Joda pattern. Tapping a row opens SeatingOptionsActivity with that event under
 * "INTENT_EVENT". When that screen returns RESULT_OK, this one returns RESULT_OK too and closes.
 */
package za.co.melrefen.tablet.ticketing.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import za.co.melrefen.tablet.ticketing.R;
import za.co.melrefen.tablet.ticketing.pojo.CktResponsePOJO.CktResponseEvent;
import za.co.melrefen.tablet.ticketing.viewholder.ListItemEventTime;

public class DateTimesActivity extends ActionBarActivity {
	public static final String INTENT_EVENTS = "INTENT_EVENTS";

	private ListView mListView;
	private ArrayList<CktResponseEvent> mEvents;
	private PerformanceTimeAdapter mAdapter;

	/**
	 * Hour and minute, short day name, day, short month name and four-digit year; the day and
	 * month names follow the default locale.
	 */
	private static DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm, E, dd MMM yyyy");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_event_time);

		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_repeat);

		setTitle("Date & Time");

		mListView = (ListView) findViewById(R.id.activity_event_time_listview);

		// If the extra is absent, mEvents stays null and getCount reports 0, so the list is empty
		// rather than failing.
		mEvents = (ArrayList<CktResponseEvent>) getIntent().getSerializableExtra(INTENT_EVENTS);
		mAdapter = new PerformanceTimeAdapter();
		
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// getItemAtPosition goes through the adapter's getItem, so this is
				// mEvents.get(position).
				CktResponseEvent event = (CktResponseEvent) adapterView.getItemAtPosition(position);
				Intent i = new Intent(DateTimesActivity.this, SeatingOptionsActivity.class);
				i.putExtra("INTENT_EVENT", event);
				startActivityForResult(i, 1);
			}
		});
	}
	
	private class PerformanceTimeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mEvents == null ? 0 : mEvents.size();
		}

		@Override
		public CktResponseEvent getItem(int position) {
			return mEvents.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CktResponseEvent event = getItem(position);
			ListItemEventTime row;
			// A recycled view can be cast safely because getView only ever creates
			// ListItemEventTime rows.
			if (convertView == null) {
				row = new ListItemEventTime(parent.getContext());
			} else {
				row = (ListItemEventTime) convertView;
			}

			// Every row, new or reused, has its time overwritten here, so no text from an earlier
			// position remains.
			row.setTime(event.getDate().toString(formatter));

			return (row);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the seating screen; RESULT_OK is passed on to this activity's caller
		// before closing.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
