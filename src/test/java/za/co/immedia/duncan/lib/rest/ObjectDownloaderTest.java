/*
 * Runs Robolectric tests of ObjectDownloader against the HttpServer returned by StandIn.start().
 * They check three things. Parsing and caching of a GET answer. The error resource left by a
 * connection failure and by an unknown path. And how the request parameters go out: merged with
 * the URL's own query, sent once per call, and form-encoded in a POST body. An echo context, added
 * only by the parameter test, returns the raw query and body, so the tests can read them back.
 */
package za.co.immedia.duncan.lib.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import za.co.immedia.duncan.lib.R;
import za.co.immedia.duncan.lib.rest.enums.RequestType;
import za.co.melrefen.phone.Constants;
import za.co.melrefen.phone.StandIn;
import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.pojo.EventsPOJO;

@RunWith(RobolectricTestRunner.class)
public class ObjectDownloaderTest {

    private ObjectDownloader mDownloader;
    private HttpServer mServer;

    @Before
    public void setUp() throws Exception {
        // A new server handle and downloader for each test keep cached data and error state from
        // passing between tests.
        mServer = StandIn.start().httpServer();
        mDownloader = new ObjectDownloader(RuntimeEnvironment.getApplication());
    }

    @Test
    public void parsesAndCachesAnAnswer() {
        EventsPOJO events = mDownloader.get(Generic.EVENTS_URL, EventsPOJO.class, true);
        assertEquals("South Africa v Argentina", events.getEvents().get(0).getName());
        assertTrue(mDownloader.hasCachedData(Generic.EVENTS_URL));
        assertEquals(2, mDownloader.getFromCache(Generic.EVENTS_URL, EventsPOJO.class).getEvents().size());
        // -1 is the error resource left after a successful download.
        assertEquals(-1, mDownloader.getErrorRes());
    }

    @Test
    public void namesTheErrorOfAFailedDownload() {
        // Nothing listens on port 1 of the loopback address, so the connection fails and the
        // downloader returns null with the nodata resource.
        assertNull(mDownloader.get("http://127.0.0.1:1/events", EventsPOJO.class, true));
        assertEquals(R.string.nodata, mDownloader.getErrorRes());
        assertEquals("No data: check your internet connection.", RuntimeEnvironment.getApplication().getString(mDownloader.getErrorRes()));

        mDownloader.displayErrorMessage();
        // A path the server does not know gives api_error instead, which shows that getErrorRes
        // follows the latest failure.
        assertNull(mDownloader.get(Generic.EVENTS_URL + "/unknown", EventsPOJO.class, true));
        assertEquals(R.string.api_error, mDownloader.getErrorRes());
        assertTrue(RuntimeEnvironment.getApplication().getString(mDownloader.getErrorRes()).startsWith("Something went wrong"));
    }

    /** A server that answers with the query and the body it was sent. */
    private void echo() {
        // Gives back the raw query and the body as a two-key JSON object, which the tests read as
        // a HashMap.
        mServer.createContext("/echo", exchange -> {
            Map<String, String> sent = new HashMap<>();
            sent.put("query", exchange.getRequestURI().getRawQuery());
            sent.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = new Gson().toJson(sent).getBytes(StandardCharsets.UTF_8);
            // The exact length is announced before writing, and closing the stream ends the
            // exchange.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
    }

    @After
    public void tearDown() {
        try {
            // HttpServer.removeContext throws IllegalArgumentException when no such context
            // exists, which happens for every test that never called echo.
            mServer.removeContext("/echo");
        } catch (IllegalArgumentException notSet) {
            // only the parameter test echoes
        }
    }

    @Test
    public void sendsEachParameterOnceAndEncodesAPostedForm() {
        echo();
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("team", "Springboks"));
        // The same list is sent twice with the same expected query, so parameters do not pile up
        // across calls; the list's pair comes before the URL's own season pair.
        for (int i = 0; i < 2; i++) {
            assertEquals("team=Springboks&season=2015", mDownloader.get(Constants.SERVER_URL + "/echo?season=2015",
                    RequestType.GET, null, params, null, HashMap.class, false).get("query"));
        }
        params.set(0, new BasicNameValuePair("venue", "Loftus & Kings Park = 2+ grounds"));
        // Form encoding turns each space into +, & into %26, = into %3D and + into %2B, so the one
        // value stays a single field.
        assertEquals("venue=Loftus+%26+Kings+Park+%3D+2%2B+grounds", mDownloader.get(Constants.SERVER_URL + "/echo",
                RequestType.POST, null, params, null, HashMap.class, false).get("body"));
    }
}
