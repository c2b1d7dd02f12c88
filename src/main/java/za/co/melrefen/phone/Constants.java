package za.co.melrefen.phone;

public class Constants {

    public static final String HOCKEY_APP_ID = "0123456789abcdef0123456789abcdef";

    public static final String GA_TRACKING_ID = "UA-00000000-1";

    public static final String GCM_SENDER_ID = "000000000000";

    /**
     * The content API, the Twitter timeline proxy and the ticket vendor all sit behind this
     * address; here it is the stand-in server on this machine.
     */
    public static final String SERVER_URL = "http://127.0.0.1:8089";

    public static final String API_BASE_URL = SERVER_URL + "/api";

    public static final String TWITTER_BASE_URL = SERVER_URL + "/twitter";

    public static final String TICKETING_BASE_URL = SERVER_URL + "/vendor";
}
