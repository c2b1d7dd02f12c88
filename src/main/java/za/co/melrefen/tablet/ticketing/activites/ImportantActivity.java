/*
 * Shows the page at Generic.IMPORTANT_URL in a WebView, with a continue button that asks for
 * agreement to the terms before checkout. Agreeing starts CheckoutActivity and finishes this
 * activity. Choosing to read opens TermsAndConditions and keeps this screen.
 */
package za.co.melrefen.tablet.ticketing.activites;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;

import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.R;

public class ImportantActivity extends ActionBarActivity {

	private WebView webView;
	private Button mContinue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_important);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setTitle("Important");

		webView = (WebView) findViewById(R.id.webview);
		mContinue = (Button) findViewById(R.id.activity_checkout_btn_checkout);

		webView.loadUrl(Generic.IMPORTANT_URL);

		mContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder ad = new AlertDialog.Builder(ImportantActivity.this);
				ad.setTitle("Terms and Conditions")
						.setMessage("By continuing, you agree to have read and accepted the Terms and Conditions")
						.setPositiveButton("I Agree, Continue", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent i = new Intent(ImportantActivity.this, CheckoutActivity.class);
								startActivityForResult(i, 1);
								// finish runs right after checkout starts, so going back from
								// checkout does not return to this screen.
								finish();
							}
						})
						.setNegativeButton("Read Terms & Conditions", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent i = new Intent(ImportantActivity.this, TermsAndConditions.class);
								// This screen stays open, so the user can return and agree
								// afterwards.
								startActivityForResult(i, 1);
							}
						})
						.create()
						.show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from a child started with request code 1 is passed up by finishing with
		// RESULT_OK.
		if(requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
