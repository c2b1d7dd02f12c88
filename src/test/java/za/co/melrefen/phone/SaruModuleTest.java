/*
 * Checks that SaruModule's Gson builds the AutoParcel implementation of MatchesPOJO.Matches, fills
 * snake_case fields such as short_name, and reads an offset timestamp into a Joda DateTime.
 */
package za.co.melrefen.phone;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import za.co.melrefen.phone.pojos.MatchesPOJO;

@RunWith(RobolectricTestRunner.class)
public class SaruModuleTest {

    @Test
    public void gsonReadsAutoParcelTypesAndDates() {
        MatchesPOJO.Matches match = SaruModule.gson().fromJson("{\"id\":\"7\",\"matchDate\":\"2015-07-18T17:05:00+02:00\","
                + "\"homeTeam\":{\"id\":1,\"name\":\"South Africa\",\"short_name\":\"RSA\",\"score\":20}}", MatchesPOJO.Matches.class);
        assertEquals("AutoParcel_MatchesPOJO_Matches", match.getClass().getSimpleName());
        assertEquals("RSA", match.homeTeam().short_name());
        assertEquals(20, match.homeTeam().score());
        // 17:05 at +02:00 is 15:05 UTC, so comparing the millis checks that the offset was
        // applied.
        assertEquals(new DateTime("2015-07-18T15:05:00Z").getMillis(), match.matchDate().getMillis());
    }
}
