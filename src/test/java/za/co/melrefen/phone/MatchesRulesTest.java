/*
 * Checks two rules of the match list without a server: how
 * MatchesPOJO.findLastResultAndNextFixture marks matches from the ids in the top-level lastResult
 * and nextFixture fields, and how MatchesAdapter turns those marks and a live position into row
 * view types and year sections. Each test builds the JSON by hand with match and parses it through
 * SaruModule's Gson. It runs the flagging synchronously through toBlocking().single(), then
 * renders the flags or the view types as one string so that a single assertion covers the whole
 * list.
 */
package za.co.melrefen.phone;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import za.co.melrefen.phone.adapters.MatchesAdapter;
import za.co.melrefen.phone.pojos.MatchesPOJO;

@RunWith(RobolectricTestRunner.class)
public class MatchesRulesTest {

    /**
     * Both teams share the same JSON, and the per-match lastResult and nextFixture fields are
     * always true here, so any false value a test expects must come from the flagging step rather
     * than from this input.
     */
    private static String match(String id, String date, boolean live, boolean completed) {
        String team = "{\"id\":1,\"name\":\"A\",\"short_name\":\"A\",\"image\":\"\",\"score\":0}";
        return "{\"id\":\"" + id + "\",\"matchDate\":\"" + date + "T15:00:00Z\",\"venue\":\"V\",\"homeTeam\":" + team + ",\"awayTeam\":" + team
                + ",\"tournament\":{\"id\":\"1\",\"slug\":\"s\",\"name\":\"T\"},\"isLive\":" + live + ",\"matchCompleted\":" + completed
                + ",\"timeRemaining\":0,\"lastResult\":true,\"nextFixture\":true}";
    }

    /**
     * Puts the given matches under the given lastResult and nextFixture ids, with the years fixed
     * at 2015 and 2014, and blocks until the observable emits its single flagged result.
     */
    private static MatchesPOJO flagged(int lastResult, int nextFixture, String... matches) {
        return SaruModule.gson().fromJson("{\"years\":[2015,2014],\"lastResult\":" + lastResult + ",\"nextFixture\":" + nextFixture
                + ",\"matches\":[" + String.join(",", matches) + "]}", MatchesPOJO.class).findLastResultAndNextFixture().toBlocking().single();
    }

    @Test
    public void lastResultAndNextFixtureAreFlaggedByIdAndNextWinsATie() {
        MatchesPOJO matches = flagged(2, 3, match("1", "2014-06-01", false, true), match("2", "2015-06-01", false, true),
                match("3", "2015-08-01", false, false));
        // Match 2 becomes the only last result and match 3 the only next fixture, picked by id;
        // match 1 loses both of the true values it was parsed with.
        assertEquals("false false, true false, false true", flags(matches));
        // When both ids name the same match, only nextFixture stays true.
        assertEquals("false true", flags(flagged(7, 7, match("7", "2015-06-01", false, true))));
    }

    /**
     * One "lastResult nextFixture" pair per match, in list order.
     */
    private static String flags(MatchesPOJO matches) {
        ArrayList<String> flags = new ArrayList<>();
        for (MatchesPOJO.Matches match : matches.matches()) {
            flags.add(match.lastResult() + " " + match.nextFixture());
        }
        return String.join(", ", flags);
    }

    @Test
    public void adapterPicksTheRowKindAndTheYearSection() {
        // Match 3 is live but not completed, and match 4 is named as the next fixture.
        MatchesPOJO matches = flagged(2, 4, match("1", "2014-06-01", false, true), match("2", "2015-06-01", false, true),
                match("3", "2015-07-01", true, false), match("4", "2015-08-01", false, false));
        MatchesAdapter adapter = new MatchesAdapter(RuntimeEnvironment.getApplication(), matches.matches(),
                new ArrayList<>(Arrays.asList("2015", "2014")));
        // previous 0, live 1, last result 2, next 3
        assertEquals("0 2 3 3", kinds(adapter));
        // Marking position 2 as live gives it type 1 and turns the former last result at position
        // 1 into a previous row (0). Position 3 stays the next fixture. Before this call, both
        // positions 2 and 3 read as type 3.
        adapter.setLivePosition(2);
        assertEquals("0 0 1 3", kinds(adapter));

        // Sections index the years list ("2015", "2014"): the 2014 match at position 0 is section
        // 1, and the 2015 match at position 3 is section 0.
        assertEquals(1, adapter.getSectionForPosition(0));
        assertEquals(0, adapter.getSectionForPosition(3));
        // Positions outside the list give the same sections as the last row (99 gives 0) and the
        // first row (-5 gives 1).
        assertEquals(0, adapter.getSectionForPosition(99));
        assertEquals(1, adapter.getSectionForPosition(-5));
        adapter.setYears(new ArrayList<>(Arrays.asList("2015")));
        // Once 2014 is missing from the years list, the 2014 match at position 0 has section -1.
        assertEquals(-1, adapter.getSectionForPosition(0));
    }

    /**
     * Joins the view type of every adapter position with single spaces.
     */
    private static String kinds(MatchesAdapter adapter) {
        StringBuilder kinds = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            kinds.append(i == 0 ? "" : " ").append(adapter.getItemViewType(i));
        }
        return kinds.toString();
    }
}
