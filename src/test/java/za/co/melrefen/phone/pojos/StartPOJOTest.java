/*
 * Checks that a news item's timeSinceArticle names the largest whole unit of time since its
 * creation date, from years down to minutes, in singular or plural. The helper builds the item
 * with fixed values for every field except the date.
 */
package za.co.melrefen.phone.pojos;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartPOJOTest {

    private static String age(DateTime created) {
        return new AutoParcel_StartPOJO_News("author", "blurb", 1, "content", created, "headline", 1, "image").timeSinceArticle();
    }

    @Test
    public void timeSinceArticleNamesTheLargestWholeUnit() {
        DateTime now = new DateTime();
        // The unit is truncated, not rounded: 400 days gives "1 year", 45 days "1 month", 10 days
        // "1 week" and 90 minutes "1 hour". The extra day or seconds on the exact cases keep each
        // value clear of a unit boundary while the clock moves between now and the call.
        assertEquals("2 years ago", age(now.minusYears(2).minusDays(1)));
        assertEquals("1 year ago", age(now.minusDays(400)));
        assertEquals("3 months ago", age(now.minusMonths(3).minusDays(1)));
        assertEquals("1 month ago", age(now.minusDays(45)));
        assertEquals("2 weeks ago", age(now.minusDays(15)));
        assertEquals("1 week ago", age(now.minusDays(10)));
        assertEquals("5 days ago", age(now.minusDays(5).minusHours(1)));
        assertEquals("1 day ago", age(now.minusHours(30)));
        assertEquals("3 hours ago", age(now.minusMinutes(190)));
        assertEquals("1 hour ago", age(now.minusMinutes(90)));
        assertEquals("15 minutes ago", age(now.minusMinutes(15).minusSeconds(5)));
        assertEquals("1 minute ago", age(now.minusSeconds(70)));
    }
}
