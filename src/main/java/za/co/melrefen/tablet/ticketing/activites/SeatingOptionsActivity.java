/*
 * Books tickets for one performance: the user picks a price category and 1 to 6 tickets, and they
 * are posted to the basket. The performance arrives as the INTENT_EVENT extra and fills the
 * category spinner. The add button builds a JSON request with the stored session id and restarts
 * loader 1. An answer without an error stores the new hold expiry and opens the cart, and the
 * cart's RESULT_OK is passed on while this screen closes.
 */
package za.co.melrefen.tablet.ticketing.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.immedia.duncan.lib.rest.DownloadLoader;
import za.co.immedia.duncan.lib.rest.enums.RequestType;
import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.R;
import za.co.melrefen.tablet.ticketing.pojo.CktBasketResponsePOJO;
import za.co.melrefen.tablet.ticketing.pojo.CktResponsePOJO.CktResponseEvent;
import za.co.melrefen.tablet.ticketing.pojo.CktResponsePOJO.PriceCategory;

/**
 * Picks a price category and a number of tickets for one performance and adds them to the basket.
 */
public class SeatingOptionsActivity extends ActionBarActivity implements LoaderManager.LoaderCallbacks<Object> {

	/**
	 * Spinner labels that addToBasket also parses back into the ticket count.
	 */
	private static final String[] QUANTITIES = { "1", "2", "3", "4", "5", "6" };

	private CktResponseEvent mEvent;
	private Spinner mCategory;
	private Spinner mQuantity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seating_options);
		setTitle("Seating");
		mEvent = (CktResponseEvent) getIntent().getSerializableExtra("INTENT_EVENT");
		mCategory = (Spinner) findViewById(R.id.activity_seating_options_category);
		// Each category is shown by its toString, the name and price joined by " - ".
		mCategory.setAdapter(new ArrayAdapter<PriceCategory>(this, R.layout.list_item, mEvent.getPriceCategories()));
		mQuantity = (Spinner) findViewById(R.id.activity_seating_options_quantity);
		mQuantity.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, QUANTITIES));
		findViewById(R.id.activity_seating_options_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addToBasket();
			}
		});
	}

	private void addToBasket() {
		JSONObject request = new JSONObject();
		try {
			request.put("sessionId", Generic.getSessionId(this));
			request.put("performanceId", mEvent.getId());
			request.put("categoryId", ((PriceCategory) mCategory.getSelectedItem()).getId());
			// The selected label is turned back into a number, so the label "3" is sent as the
			// number 3.
			request.put("quantity", Integer.parseInt((String) mQuantity.getSelectedItem()));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Bundle b = new Bundle();
		b.putString("URL", Generic.BASKET_URL);
		b.putSerializable("CLASS", CktBasketResponsePOJO.class);
		b.putSerializable("REQUEST_TYPE", RequestType.POST);
		b.putString("PARAM_RAW", request.toString());
		// restartLoader, not initLoader, so each tap sends a fresh POST with these arguments
		// instead of handing back the first tap's result.
		getSupportLoaderManager().restartLoader(1, b, this);
	}

	@Override
	public Loader<Object> onCreateLoader(int id, Bundle bundle) {
		return new DownloadLoader(this, bundle);
	}

	@Override
	public void onLoadFinished(Loader<Object> loader, Object resp) {
		CktBasketResponsePOJO basket = (CktBasketResponsePOJO) resp;
		// A null answer leaves the screen unchanged, with no toast and no cart.
		if (basket == null) {
			return;
		}
		if (basket.getErrorReason() != null) {
			// On an error reason the cart is not opened and the stored hold time is left as it
			// was.
			Toast.makeText(this, Generic.htmlToText(basket.getErrorReason()), Toast.LENGTH_LONG).show();
			return;
		}
		// remainingTime is in seconds, and the stored value is an absolute time in milliseconds,
		// which CartActivity takes now from: 600 s becomes now + 600000 and shows there as 10:00.
		Generic.setRemainingTimeConstant(this, System.currentTimeMillis() + basket.getRemainingTime() * 1000);
		startActivityForResult(new Intent(this, CartActivity.class), 1);
	}

	@Override
	public void onLoaderReset(Loader<Object> loader) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the cart; its RESULT_OK means checkout finished, so it is passed on
		// and this screen closes too.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
