/*
 * Holds a basket answer parsed by Jackson: the error reason, checkout message, 3-D Secure fields,
 * hold time in seconds, item lines and total. Unknown JSON fields are ignored.
 */
package za.co.melrefen.tablet.ticketing.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CktBasketResponsePOJO {

	private String checkoutMessage;
	private String errorReason;
	private String acs_URL;
	private String md;
	private String paReq;
	private String termUrl;
	private long remainingTime;
	/**
	 * Starts empty, so an answer with no items field still gives a list that CartActivity can test
	 * with isEmpty.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private String total;

	public String getCheckoutMessage() {
		return checkoutMessage;
	}

	public String getErrorReason() {
		return errorReason;
	}

	/**
	 * These annotations set the exact JSON key of each 3-D Secure field, whose spelling does not
	 * follow the getter's name.
	 */
	@JsonProperty("ACS_URL")
	public String getACS_URL() {
		return acs_URL;
	}

	@JsonProperty("MD")
	public String getMD() {
		return md;
	}

	@JsonProperty("PaReq")
	public String getPaReq() {
		return paReq;
	}

	@JsonProperty("TermUrl")
	public String getTermUrl() {
		return termUrl;
	}

	/**
	 * @return how many seconds the basket is still held
	 */
	public long getRemainingTime() {
		return remainingTime;
	}

	public ArrayList<String> getItems() {
		return items;
	}

	public String getTotal() {
		return total;
	}
}
