/*
 * Downloads one event's detail in the background, uncached, within the stored booking session. Any
 * session id the answer carries is saved, so later basket and checkout requests use it. The event
 * comes from the TAG_EVENT argument, read once in the constructor.
 */
package za.co.melrefen.tablet.ticketing.loaders;

import android.content.Context;
import android.os.Bundle;

import za.co.immedia.duncan.lib.rest.AsyncLoader;
import za.co.immedia.duncan.lib.rest.ObjectDownloader;
import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.pojo.CktResponsePOJO;
import za.co.melrefen.tablet.ticketing.pojo.EventsPOJO;

/**
 * Loads an event's detail within the booking session, keeping the session the vendor opens.
 */
public class EventDetailLoader extends AsyncLoader<Object> {

	private final EventsPOJO.Events mEvent;
	private final ObjectDownloader mObjDownloader;

	public EventDetailLoader(Context context, Bundle args) {
		super(context, args);
		mEvent = (EventsPOJO.Events) args.getSerializable("TAG_EVENT");
		mObjDownloader = new ObjectDownloader(context);
	}

	@Override
	public Object loadInBackground() {
		// The stored session id travels in the query, so the server can keep the same session.
		String url = Generic.eventUrl(mEvent.getId()) + "?sessionId=" + Generic.getSessionId(getContext());
		CktResponsePOJO resp = mObjDownloader.get(url, CktResponsePOJO.class, false);
		// An answer without a session id keeps the stored one rather than clearing it.
		if (resp != null && resp.getSessionId() != null) {
			Generic.setSessionId(getContext(), resp.getSessionId());
		}
		return resp;
	}

	@Override
	public void deliverResult(Object data) {
		// Lets the downloader report its error before the result reaches the callbacks.
		mObjDownloader.displayErrorMessage();
		super.deliverResult(data);
	}
}
