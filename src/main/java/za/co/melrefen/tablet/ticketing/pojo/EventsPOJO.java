/*
 * Holds the event list answer, each event with its id, name and venue, and ignores unknown fields.
 * Events is Serializable so one can be put in a Bundle, as EventDetailLoader reads it from
 * TAG_EVENT.
 */
package za.co.melrefen.tablet.ticketing.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventsPOJO {

	/**
	 * Empty by default, so an answer without the list gives no events rather than null.
	 */
	private List<Events> events = new ArrayList<Events>();

	public List<Events> getEvents() {
		return events;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Events implements Serializable {

		private String id;
		private String name;
		private String venue;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getVenue() {
			return venue;
		}
	}
}
