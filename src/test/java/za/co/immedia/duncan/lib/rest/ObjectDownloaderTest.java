package za.co.immedia.duncan.lib.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import za.co.immedia.duncan.lib.R;
import za.co.melrefen.phone.StandIn;
import za.co.melrefen.tablet.ticketing.Generic;
import za.co.melrefen.tablet.ticketing.pojo.EventsPOJO;

@RunWith(RobolectricTestRunner.class)
public class ObjectDownloaderTest {

    private ObjectDownloader mDownloader;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        mDownloader = new ObjectDownloader(RuntimeEnvironment.getApplication());
    }

    @Test
    public void parsesAndCachesAnAnswer() {
        EventsPOJO events = mDownloader.get(Generic.EVENTS_URL, EventsPOJO.class, true);
        assertEquals("South Africa v Argentina", events.getEvents().get(0).getName());
        assertTrue(mDownloader.hasCachedData(Generic.EVENTS_URL));
        assertEquals(2, mDownloader.getFromCache(Generic.EVENTS_URL, EventsPOJO.class).getEvents().size());
        assertEquals(-1, mDownloader.getErrorRes());
    }

    @Test
    public void namesTheErrorOfAFailedDownload() {
        assertNull(mDownloader.get("http://127.0.0.1:1/events", EventsPOJO.class, true));
        assertEquals(R.string.nodata, mDownloader.getErrorRes());
        assertEquals("No data: check your internet connection.", RuntimeEnvironment.getApplication().getString(mDownloader.getErrorRes()));

        mDownloader.displayErrorMessage();
        assertNull(mDownloader.get(Generic.EVENTS_URL + "/unknown", EventsPOJO.class, true));
        assertEquals(R.string.api_error, mDownloader.getErrorRes());
        assertTrue(RuntimeEnvironment.getApplication().getString(mDownloader.getErrorRes()).startsWith("Something went wrong"));
    }
}
