/*
 * Sends the checkout form to Generic.CHECKOUT_URL in the background. loadInBackground copies nine
 * form values from the loader arguments, plus the stored session id, into one JSON object. It
 * POSTs that object as the raw body, uncached, and reads the answer as a basket response.
 * deliverResult has the downloader report its error before the result moves on.
 */
package za.co.melrefen.tablet.ticketing.loaders;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.immedia.duncan.lib.rest.AsyncLoader;
import za.co.immedia.duncan.lib.rest.ObjectDownloader;
import za.co.immedia.duncan.lib.rest.enums.RequestType;
import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.pojo.CktBasketResponsePOJO;

/**
 * Posts the checkout form with the booking session as JSON; a bundle without the form posts
 * nothing and delivers null.
 */
public class CheckoutCartLoader extends AsyncLoader<Object> {

	/**
	 * Argument keys, each copied into the JSON under the same name; the first also decides whether
	 * a form was given at all.
	 */
	private static final String[] FORM_KEYS = { "INTENT_TITLE", "INTENT_INITIALS", "INTENT_SURNAME", "INTENT_PHONE",
			"INTENT_EMAILADDRESS", "INTENT_CARDHOLDERSNUMBER", "INTENT_EXPIRYDATE", "INTENT_CVV", "INTENT_BUDGETPERIOD" };

	private final ObjectDownloader mObjDownloader;

	public CheckoutCartLoader(Context context, Bundle args) {
		super(context, args);
		mObjDownloader = new ObjectDownloader(context);
	}

	@Override
	public Object loadInBackground() {
		// Only INTENT_TITLE is checked; any other missing key comes back from getString as null,
		// and JSONObject.put with a null value leaves that key out.
		if (!getArgs().containsKey(FORM_KEYS[0])) {
			return null;
		}
		try {
			JSONObject form = new JSONObject();
			form.put("sessionId", Generic.getSessionId(getContext()));
			for (String key : FORM_KEYS) {
				form.put(key, getArgs().getString(key));
			}
			return mObjDownloader.get(Generic.CHECKOUT_URL, RequestType.POST, null, null,
					form.toString(), CktBasketResponsePOJO.class, false);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void deliverResult(Object data) {
		// Runs for every result, null included, before the loader callbacks receive it.
		mObjDownloader.displayErrorMessage();
		super.deliverResult(data);
	}
}
