/*
 * Builds one text-entry row of the checkout form from its layout, title stacked above the field.
 * The caller sets the title and uses getView to read or set up the entry.
 */
package za.co.melrefen.tablet.ticketing.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import za.co.melrefen.tablet.ticketing.R;

/**
 * A checkout form row: its title over a EditText.
 */
public class ListItemCheckoutEditText extends LinearLayout {

	private final TextView mTitle;
	private final EditText mView;

	public ListItemCheckoutEditText(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflated into this view, so the lookups below find the title and the entry among its
		// children.
		LayoutInflater.from(context).inflate(R.layout.list_item_checkout_edittext, this, true);
		mTitle = (TextView) findViewById(R.id.list_item_checkout_title);
		mView = (EditText) findViewById(R.id.list_item_checkout_edittext);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public EditText getView() {
		return mView;
	}
}
