/*
 * Shows the basket of the current booking session and leads on to checkout. onCreate reads the
 * stored session id and hold expiry. If either is spent, it shows an empty cart and downloads
 * nothing. Otherwise it shows the time left and starts a basket download, whose result fills the
 * item list and enables checkout. A successful checkout result is passed back to the caller and
 * this screen closes.
 */
package za.co.melrefen.tablet.ticketing.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import za.co.immedia.duncan.lib.rest.DownloadLoader;
import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.R;
import za.co.melrefen.tablet.ticketing.pojo.CktBasketResponsePOJO;

/**
 * The basket of the booking session, how long it is still held, and the way on to checkout.
 */
public class CartActivity extends ActionBarActivity implements LoaderManager.LoaderCallbacks<Object> {

	private TextView mItems;
	private TextView mRemaining;
	private Button mCheckout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);
		setTitle("Cart");
		mItems = (TextView) findViewById(R.id.activity_cart_items);
		mRemaining = (TextView) findViewById(R.id.activity_cart_remaining);
		mCheckout = (Button) findViewById(R.id.activity_checkout_btn_checkout);
		// Checkout stays disabled until onLoadFinished sees at least one item, so an empty,
		// expired or failed basket cannot be checked out.
		mCheckout.setEnabled(false);
		mCheckout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(CartActivity.this, ImportantActivity.class), 1);
			}
		});

		// The stored value is an absolute expiry in milliseconds, so taking away now leaves the
		// time still held.
		long remaining = Generic.getRemainingTimeConstant(this) - System.currentTimeMillis();
		if (Generic.getSessionId(this).length() == 0 || remaining <= 0) {
			mItems.setText("Your cart is empty");
			return;
		}
		// Minutes and seconds are computed once, here: 125000 ms gives 125000 / 60000 = 2 and
		// 125000 / 1000 % 60 = 5, shown as 2:05.
		mRemaining.setText(String.format(Locale.ENGLISH, "Held for %d:%02d", remaining / 60000, remaining / 1000 % 60));
		Bundle b = new Bundle();
		b.putString("URL", Generic.BASKET_URL + "?sessionId=" + Generic.getSessionId(this));
		b.putSerializable("CLASS", CktBasketResponsePOJO.class);
		// initLoader with id 1 hands back an existing loader on recreation instead of downloading
		// again.
		getSupportLoaderManager().initLoader(1, b, this);
	}

	@Override
	public Loader<Object> onCreateLoader(int id, Bundle bundle) {
		return new DownloadLoader(this, bundle);
	}

	@Override
	public void onLoadFinished(Loader<Object> loader, Object resp) {
		CktBasketResponsePOJO basket = (CktBasketResponsePOJO) resp;
		if (basket == null || basket.getItems().isEmpty()) {
			mItems.setText("Your cart is empty");
			return;
		}
		mItems.setText(TextUtils.join("\n", basket.getItems()) + "\n\nTotal: " + basket.getTotal());
		mCheckout.setEnabled(true);
	}

	@Override
	public void onLoaderReset(Loader<Object> loader) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the checkout screen; its RESULT_OK is forwarded so the screen that
		// opened the cart can close as well.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
