/*
 * Lists events downloaded from Generic.EVENTS_URL and opens DetailsActivity for the tapped one.
 * onCreate wires the list and starts loader 1, a DownloadLoader given "URL" and "CLASS" in its
 * bundle. onLoadFinished dismisses the progress dialog, and parseResp stores the EventsPOJO,
 * refreshes the adapter and updates the empty-list text. The adapter reads mEvents directly, so it
 * shows nothing until a response is stored. A RESULT_OK from details finishes this activity with
 * RESULT_OK.
 */
package za.co.melrefen.tablet.ticketing.activites;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import za.co.immedia.duncan.lib.rest.DownloadLoader;
import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.R;
import za.co.melrefen.tablet.ticketing.pojo.EventsPOJO;

public class EventsActivity extends ActionBarActivity implements LoaderManager.LoaderCallbacks<Object> {

	private ListView mListView;
	private TextView mTextViewEmpty;

	private EventsAdapter mAdapter;
	private EventsPOJO mEvents;
	private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
	    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_repeat);
	    setTitle("Events");

	    mListView = (ListView) findViewById(R.id.activity_events_listview);
	    mTextViewEmpty = (TextView)findViewById(R.id.activity_events_listview_empty);

	    mProgressDialog = new ProgressDialog(this);
	    mProgressDialog.setMessage(getString(R.string.loading));

	    mAdapter = new EventsAdapter();
		mListView.setAdapter(mAdapter);
	    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    // The list has no header, so position indexes the event list directly.
			    EventsPOJO.Events e = mEvents.getEvents().get(position);

			    Intent i = new Intent(EventsActivity.this, DetailsActivity.class);
			    // Passed serialized under the key DetailsActivity reads in its onCreate.
			    i.putExtra(DetailsActivity.INTENT_NAV_STATE, e);
			    startActivityForResult(i, 1);
		    }
	    });

	    Bundle b = new Bundle();
	    b.putString("URL", Generic.EVENTS_URL);
	    b.putSerializable("CLASS", EventsPOJO.class);

	    // Shows the empty text before loading, since mEvents is still null here.
	    setEmpty();
	    getSupportLoaderManager().initLoader(1, b, this);
    }

	/**
	 * The empty text stays visible unless at least one event is held.
	 */
	protected void setEmpty() {
		mTextViewEmpty.setVisibility(View.VISIBLE);
		if( (mEvents != null) && (mEvents.getEvents() != null) && (mEvents.getEvents().size() > 0 ) ) {
			mTextViewEmpty.setVisibility(View.GONE);
		}
	}

	@Override
	public Loader<Object> onCreateLoader(int id, Bundle bundle) {
		// Shown when the loader is created; onLoadFinished dismisses it whether or not a response
		// arrived.
		mProgressDialog.show();
		Loader loader = null;
		switch (id) {
			case 1:
				loader = new DownloadLoader(this, bundle);
				break;
			default:
				setEmpty();
				break;
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Object> loader, Object resp) {
		mProgressDialog.dismiss();
		switch (loader.getId()) {
			case 1:
				parseResp(resp);
				break;
		}
	}

	private void parseResp(Object resp) {
		// A null response leaves the current list and empty-text state unchanged.
		if(resp != null) {
			mEvents = (EventsPOJO) resp;
			mAdapter.notifyDataSetChanged();
			setEmpty();
		}
	}

	@Override
	public void onLoaderReset(Loader<Object> loader) {}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if(requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	private class EventsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Zero until parseResp stores a response.
			return (mEvents == null) ? 0 : mEvents.getEvents().size();
		}

		@Override
		public EventsPOJO.Events getItem(int position) {
			return(mEvents.getEvents().get(position));
		}

		@Override
		public long getItemId(int position) {
			return(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;
			ListItemViewHolder holder;

			// Views are looked up once per inflated row and cached in its tag for reuse.
			if (v == null) {
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_events_list_item, null);

				holder = new ListItemViewHolder();
				holder.activity_events_list_item_name = (TextView) v.findViewById(R.id.activity_events_list_item_name);
				holder.activity_events_list_item_venue = (TextView) v.findViewById(R.id.activity_events_list_item_venue);
				v.setTag(holder);
			} else {
				holder = (ListItemViewHolder) v.getTag();
			}

			holder.activity_events_list_item_name.setText(getItem(position).getName());
			holder.activity_events_list_item_venue.setText(getItem(position).getVenue());

			return v;
		}

		private class ListItemViewHolder {
			TextView activity_events_list_item_name;
			TextView activity_events_list_item_venue;
		}
	}
}
