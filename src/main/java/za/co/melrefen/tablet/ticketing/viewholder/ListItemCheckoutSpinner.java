/*
 * Builds one choice row of the checkout form from its layout, title stacked above a Spinner. The
 * caller sets the title and uses getView to give the spinner its adapter and read the choice.
 */
package za.co.melrefen.tablet.ticketing.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Spinner;
import android.widget.LinearLayout;
import android.widget.TextView;

import za.co.melrefen.tablet.ticketing.R;

/**
 * A checkout form row: its title over a Spinner.
 */
public class ListItemCheckoutSpinner extends LinearLayout {

	private final TextView mTitle;
	private final Spinner mView;

	public ListItemCheckoutSpinner(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflated into this view, so the lookups below find the title and the spinner among its
		// children.
		LayoutInflater.from(context).inflate(R.layout.list_item_checkout_spinner, this, true);
		mTitle = (TextView) findViewById(R.id.list_item_checkout_title);
		mView = (Spinner) findViewById(R.id.list_item_checkout_spinner);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public Spinner getView() {
		return mView;
	}
}
