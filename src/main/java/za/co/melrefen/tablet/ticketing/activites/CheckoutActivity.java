/*
 * Builds a checkout form as a column of spinner and text rows, one per entry in mTitles and
 * matched by position to TitleTypes, ending with a checkout button. onCreate starts a
 * CheckoutCartLoader with FORCE_DOWNLOAD false. Pressing the button reads every row back by child
 * index into a Bundle and restarts the loader with it. When a result arrives, parseResp picks one
 * outcome: a success message that clears the session and goes to EventsActivity, an error that
 * closes the form, or a 3-D Secure hand-off to Secure3DActivity. mLoaded survives recreation so a
 * redelivered result is handled only once.
 */
package za.co.melrefen.tablet.ticketing.activites;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.R;
import za.co.melrefen.tablet.ticketing.loaders.CheckoutCartLoader;
import za.co.melrefen.tablet.ticketing.pojo.CktBasketResponsePOJO;
import za.co.melrefen.tablet.ticketing.viewholder.ListItemCheckoutEditText;
import za.co.melrefen.tablet.ticketing.viewholder.ListItemCheckoutSpinner;

public class CheckoutActivity extends ActionBarActivity implements LoaderManager.LoaderCallbacks<Object> {
	private ProgressDialog mProgressDialog;
	private CktBasketResponsePOJO mCktBasket;
	private LinearLayout mScrollViewHolder;

	private Button mCheckout;
	/**
	 * True once the latest loader result has been handled; cleared when the button starts a new
	 * request and saved under "loaded".
	 */
	private boolean mLoaded;
	
	private static final int LISTVIEW_TYPE_SPINNER = 0;
	/**
	 * Used as the checkout loader's id in initLoader, restartLoader and onCreateLoader.
	 */
	private static final int LISTVIEW_TYPE_EDIT = 1;

	/**
	 * The order must match TitleTypes, because both loops use the same index i for this array, for
	 * TitleTypes.values() and for child i of mScrollViewHolder. The empty last entry is the
	 * checkout button row. A longer array than the enum would overrun values().
	 */
	private final String[] mTitles = { "Title", "Initial", "Surname", "Phone", "Email Address", "Card Holders Number", "Expiry Date", "CVV", "Budget Period", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Restores mLoaded so that a result redelivered after recreation is not parsed a second
		// time.
		if (savedInstanceState != null) {
			mLoaded = savedInstanceState.getBoolean("loaded");
		}

		setContentView(R.layout.activity_checkout);
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_repeat);

		mScrollViewHolder = (LinearLayout) findViewById(R.id.activity_checkout_scrollview_holder);

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(getString(R.string.loading));

		setTitle("Checkout");

		// One row per title; the position of each row matches its TitleTypes ordinal
		for (int i = 0; i < mTitles.length; i++) {
			// Rows are added in loop order, so child i of the holder is the row for ordinal i; for
			// example, i = 8 is BUDGET_PERIOD, a spinner filled from R.array.budget_periods.
			switch (TitleTypes.values()[i]) {
			case BUDGET_PERIOD:
				ListItemCheckoutSpinner budgetPeriodRow = new ListItemCheckoutSpinner(this);
				budgetPeriodRow.setTitle(mTitles[i]);

				ArrayAdapter<String> budgetPeriodAdapter = new ArrayAdapter<String>(this, R.layout.list_item, getResources().getStringArray(R.array.budget_periods));
				budgetPeriodRow.getView().setAdapter(budgetPeriodAdapter);

				mScrollViewHolder.addView(budgetPeriodRow);
				break;
			case TITLE:
				ListItemCheckoutSpinner titleRow = new ListItemCheckoutSpinner(this);

				ArrayAdapter<String> titleAdapter = new ArrayAdapter<String>(this, R.layout.list_item, getResources().getStringArray(R.array.titles));

				titleRow.getView().setAdapter(titleAdapter);
				titleRow.setTitle(mTitles[i]);
				
				mScrollViewHolder.addView(titleRow);
				break;
				
			// This is the only case that assigns mCheckout, so setOnClickListener below throws if
			// CHECKOUT_BTN is dropped from the enum.
			case CHECKOUT_BTN:
				LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
				View v = vi.inflate(R.layout.layout_checkout_button_container, null);

				mCheckout = (Button) v.findViewById(R.id.activity_checkout_btn_checkout);

				mScrollViewHolder.addView(v);
				break;
			default:
				ListItemCheckoutEditText editTextRow = new ListItemCheckoutEditText(this);
				editTextRow.setTitle(mTitles[i]);

				mScrollViewHolder.addView(editTextRow);
				break;
			}
		}

		mCheckout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cleared so that the result of the restarted loader reaches parseResp in
				// onLoadFinished.
				mLoaded = false;
				mProgressDialog.show();
				
				Bundle b = new Bundle();
				// The casts depend on each index's row type: spinners at TITLE and BUDGET_PERIOD,
				// text rows elsewhere. The button row falls to default and adds nothing.
				for (int i = 0; i < mTitles.length; i++) {
					TitleTypes type = TitleTypes.values()[i];
					switch (type) {
					case BUDGET_PERIOD:
						b.putString("INTENT_BUDGETPERIOD", ((ListItemCheckoutSpinner) mScrollViewHolder.getChildAt(i)).getView().getSelectedItem().toString());
						break;
					case TITLE:
						b.putString("INTENT_TITLE", ((ListItemCheckoutSpinner) mScrollViewHolder.getChildAt(i)).getView().getSelectedItem().toString());
						break;
					case CARD_HOLDRES_NUMBER:
						b.putString("INTENT_CARDHOLDERSNUMBER", ((ListItemCheckoutEditText) mScrollViewHolder.getChildAt(i)).getView().getText().toString());
						break;
					case CVV:
						b.putString("INTENT_CVV", ((ListItemCheckoutEditText) mScrollViewHolder.getChildAt(i)).getView().getText().toString());
						break;
					case EMAIL_ADDRESS:
						b.putString("INTENT_EMAILADDRESS", ((ListItemCheckoutEditText) mScrollViewHolder.getChildAt(i)).getView().getText().toString());
						break;
					case EXPIRY_DATE:
						b.putString("INTENT_EXPIRYDATE", ((ListItemCheckoutEditText) mScrollViewHolder.getChildAt(i)).getView().getText().toString());
						break;
					case INITIAL:
						b.putString("INTENT_INITIALS", ((ListItemCheckoutEditText) mScrollViewHolder.getChildAt(i)).getView().getText().toString());
						break;
					case PHONE:
						b.putString("INTENT_PHONE", ((ListItemCheckoutEditText) mScrollViewHolder.getChildAt(i)).getView().getText().toString());
						break;
					case SURNAME:
						b.putString("INTENT_SURNAME", ((ListItemCheckoutEditText) mScrollViewHolder.getChildAt(i)).getView().getText().toString());
						break;
					default:
						break;
					}
				}

				// Discards any loader with this id and has onCreateLoader build a new
				// CheckoutCartLoader from the form bundle.
				getSupportLoaderManager().restartLoader(LISTVIEW_TYPE_EDIT, b, CheckoutActivity.this);
			}
		});

		// initLoader reuses an existing loader with this id, for example after rotation, and
		// ignores this bundle in that case; only a fresh loader receives FORCE_DOWNLOAD false.
		Bundle b = new Bundle();
		b.putBoolean("FORCE_DOWNLOAD", false);

		getSupportLoaderManager().initLoader(LISTVIEW_TYPE_EDIT, b, this);

		// Shows the dialog only while a load is still pending, such as when the activity is
		// recreated mid-request.
		if (getSupportLoaderManager().hasRunningLoaders()) {
			mProgressDialog.show();
		}
	}

	@Override
	public Loader<Object> onCreateLoader(int id, Bundle bundle) {
		Loader<Object> loader = null;
		
		switch (id) {
		case LISTVIEW_TYPE_EDIT:
			loader = new CheckoutCartLoader(this, bundle);
			break;
		default:
			break;
		}
		
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Object> loader, Object resp) {
		mProgressDialog.dismiss();
		switch (loader.getId()) {
		case LISTVIEW_TYPE_EDIT:
			// A loader kept over a rotation delivers its result again; only the first delivery is
			// acted on.
			if (!mLoaded) {
				parseResp(resp);
			}
			// Set even when resp is null or already handled, so later redeliveries of the same
			// result are skipped.
			mLoaded = true;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		// Keeps the dialog from staying up once the activity stops; onCreate shows it again if
		// loaders are still running.
		mProgressDialog.dismiss();
		super.onStop();
	}

	/**
	 * A null response does nothing. Otherwise the first non-null field wins, in this order:
	 * checkout message, error reason, ACS URL. If all three are null, the form simply stays on
	 * screen.
	 */
	private void parseResp(Object resp) {
		if (resp != null) {
			mCktBasket = (CktBasketResponsePOJO) resp;
			if (mCktBasket.getCheckoutMessage() != null) {
				new AlertDialog.Builder(this).setTitle("Checkout").setMessage(Generic.htmlToText(mCktBasket.getCheckoutMessage())).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the session id and sets the remaining time to zero before
						// returning to the events list.
						Generic.setSessionId(CheckoutActivity.this, "");
						Generic.setRemainingTimeConstant(CheckoutActivity.this, 0);
						
						Intent i = new Intent(CheckoutActivity.this, EventsActivity.class);
						// CLEAR_TOP removes the activities above an existing EventsActivity, this
						// one included.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(i, 1);
					}
				}).show();
			} else if (mCktBasket.getErrorReason() != null) {
				new AlertDialog.Builder(this).setTitle("Checkout").setMessage(Generic.htmlToText(mCktBasket.getErrorReason())).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// RESULT_OK is returned even on error, so a caller that finishes on
						// RESULT_OK, as onActivityResult here does, closes too.
						setResult(RESULT_OK, null);
						finish();
					}
				}).show();
			} else if (mCktBasket.getACS_URL() != null) {
				// Passes the four 3-D Secure fields through; the outcome returns to
				// onActivityResult under request code 1.
				Intent i = new Intent(this, Secure3DActivity.class);
				i.putExtra("ACS_URL", mCktBasket.getACS_URL());
				i.putExtra("MD", mCktBasket.getMD());
				i.putExtra("PAREQ", mCktBasket.getPaReq());
				i.putExtra("TERMSURL", mCktBasket.getTermUrl());

				startActivityForResult(i, 1);
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Object> loader) {

	}

	public CktBasketResponsePOJO getCktBasket() {
		return mCktBasket;
	}

	public void setCktBasket(CktBasketResponsePOJO cktBasket) {
		this.mCktBasket = cktBasket;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("loaded", mLoaded);

		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Ordinal i names row i and title i, so this enum and mTitles must change together.
	 */
	private enum TitleTypes {
		TITLE, INITIAL, SURNAME, PHONE, EMAIL_ADDRESS, CARD_HOLDRES_NUMBER, EXPIRY_DATE, CVV, BUDGET_PERIOD, CHECKOUT_BTN
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every launch here uses request code 1. On RESULT_OK this screen passes RESULT_OK to its
		// own caller and closes, so a completed flow unwinds the whole chain.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
