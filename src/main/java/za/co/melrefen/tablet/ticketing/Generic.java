/*
 * Static helper for the ticketing screens. It builds the vendor's page addresses from the
 * ticketing base URL and keeps the session id and basket expiry in the private ticketing_pref
 * preferences file. Writes go through apply, so they reach disk asynchronously, but reads in the
 * same process already see them.
 */
package za.co.melrefen.tablet.ticketing;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import za.co.melrefen.phone.Constants;

/**
 * The ticket vendor's addresses, and the booking session kept between the ticketing screens.
 */
public final class Generic {

	public static final String EVENTS_URL = Constants.TICKETING_BASE_URL + "/events";
	public static final String IMPORTANT_URL = Constants.TICKETING_BASE_URL + "/Important.html";
	public static final String TERMS_URL = Constants.TICKETING_BASE_URL + "/Terms.html";
	public static final String BASKET_URL = Constants.TICKETING_BASE_URL + "/basket";
	public static final String CHECKOUT_URL = Constants.TICKETING_BASE_URL + "/checkout";

	private static final String PREFS = "ticketing_pref";
	private static final String SESSION_ID = "session_id";
	private static final String REMAINING_TIME = "remaining_time";

	private Generic() {}

	/**
	 * Appends the id unencoded as a path segment, so id 42 gives EVENTS_URL + "/42".
	 */
	public static String eventUrl(String eventId) {
		return EVENTS_URL + "/" + eventId;
	}

	public static String htmlToText(String html) {
		// null becomes an empty string. Otherwise, tags are stripped, entities are decoded and
		// surrounding whitespace is trimmed.
		return html == null ? "" : Html.fromHtml(html).toString().trim();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void setSessionId(Context context, String sessionId) {
		prefs(context).edit().putString(SESSION_ID, sessionId).apply();
	}

	public static String getSessionId(Context context) {
		return prefs(context).getString(SESSION_ID, "");
	}

	/**
	 * @param remainingTime the time, in ms since the epoch, until which the basket is held; 0 for no basket
	 */
	public static void setRemainingTimeConstant(Context context, long remainingTime) {
		prefs(context).edit().putLong(REMAINING_TIME, remainingTime).apply();
	}

	public static long getRemainingTimeConstant(Context context) {
		// Returns 0 when nothing has been stored, which is the same value that marks no basket.
		return prefs(context).getLong(REMAINING_TIME, 0);
	}
}
