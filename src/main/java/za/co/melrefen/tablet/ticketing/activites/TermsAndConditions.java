/*
 * Shows the terms page in a WebView by loading Generic.TERMS_URL once, on creation.
 */
package za.co.melrefen.tablet.ticketing.activites;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;

import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.R;

/**
 * The vendor's terms and conditions page.
 */
public class TermsAndConditions extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same single-WebView layout as Secure3DActivity, and looks the view up by the
		// same id.
		setContentView(R.layout.activity_webview);
		setTitle("Terms and Conditions");
		((WebView) findViewById(R.id.webview)).loadUrl(Generic.TERMS_URL);
	}
}
