/*
 * Holds an event detail answer parsed by Jackson: the session id, descriptions, image URL,
 * coordinates, content items, and the performances with their price categories. Unknown fields are
 * ignored at every level. The nested types are Serializable, so a performance with its categories
 * can travel as an intent extra, the way SeatingOptionsActivity receives it.
 */
package za.co.melrefen.tablet.ticketing.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CktResponsePOJO {

	/**
	 * Defaults to an empty string rather than null when the answer has no navState.
	 */
	private String navState = "";
	private String sessionId;
	private Message message;
	private String eventDesc;
	private String venueDesc;
	private String imgUrl;
	private String gpsCords;
	private Map<String, String> contentItems;
	/**
	 * Starts empty, so an answer without events gives an empty list.
	 */
	private ArrayList<CktResponseEvent> events = new ArrayList<CktResponseEvent>();

	public String getNavState() {
		return navState;
	}

	public String getSessionId() {
		return sessionId;
	}

	public Message getMessage() {
		return message;
	}

	public String getEventDesc() {
		return eventDesc;
	}

	public String getVenueDesc() {
		return venueDesc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getGpsCords() {
		return gpsCords;
	}

	public Map<String, String> getContentItems() {
		return contentItems;
	}

	public ArrayList<CktResponseEvent> getEvents() {
		return events;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Message implements Serializable {

		private String msg;

		public String getMsg() {
			return msg;
		}
	}

	/**
	 * One performance of the event, with the price categories that can be booked for it.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CktResponseEvent implements Serializable {

		private String id;
		private DateTime date;
		private boolean open;
		private ArrayList<PriceCategory> priceCategories = new ArrayList<PriceCategory>();

		public String getId() {
			return id;
		}

		/** The date in the device's zone, as the phone screens read theirs. */
		public DateTime getDate() {
			// withZone keeps the same instant and changes only the zone its fields are read in:
			// 18:00 UTC reads as 20:00 in a zone two hours ahead.
			return date.withZone(DateTimeZone.getDefault());
		}

		public boolean isOpen() {
			return open;
		}

		public ArrayList<PriceCategory> getPriceCategories() {
			return priceCategories;
		}
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class PriceCategory implements Serializable {

		private String id;
		@JsonProperty private String name;
		@JsonProperty private String price;

		public String getId() {
			return id;
		}

		@Override
		public String toString() {
			// This is the label the category spinner shows: name "A" and price "B" give "A - B".
			return name + " - " + price;
		}
	}
}
