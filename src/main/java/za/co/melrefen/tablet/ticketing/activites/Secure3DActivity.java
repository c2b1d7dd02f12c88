/*
 * Takes the ACS_URL, PAREQ, MD and TERMSURL extras and posts the last three to the first as a
 * URL-encoded form in a JavaScript-enabled WebView. Each finished page is then checked against the
 * TermUrl. When the TermUrl is reached, the stored session id and hold expiry are reset and
 * RESULT_OK goes back to the caller.
 */
package za.co.melrefen.tablet.ticketing.activites;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.R;

/**
 * Posts the 3-D Secure request to the card issuer's page, and ends the purchase once the issuer
 * returns to the vendor's TermUrl.
 */
public class Secure3DActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		setTitle("3-D Secure");
		final String termUrl = getIntent().getStringExtra("TERMSURL");
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// startsWith also matches a TermUrl page that carries a query or a longer path, so
				// such an answer still ends the step.
				if (url.startsWith(termUrl)) {
					// An empty session id and an expiry of 0 both make CartActivity show an empty
					// cart afterwards, since it checks either.
					Generic.setSessionId(Secure3DActivity.this, "");
					Generic.setRemainingTimeConstant(Secure3DActivity.this, 0);
					setResult(RESULT_OK);
					finish();
				}
			}
		});
		try {
			// Each value is URL-encoded so an & or = inside it cannot split the form into extra
			// fields.
			String form = "PaReq=" + URLEncoder.encode(getIntent().getStringExtra("PAREQ"), "UTF-8")
					+ "&TermUrl=" + URLEncoder.encode(termUrl, "UTF-8")
					+ "&MD=" + URLEncoder.encode(getIntent().getStringExtra("MD"), "UTF-8");
			webView.postUrl(getIntent().getStringExtra("ACS_URL"), form.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
