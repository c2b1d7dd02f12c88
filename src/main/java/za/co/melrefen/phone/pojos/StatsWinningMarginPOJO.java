/*
 * Holds a status Meta and a list of match results, each with tournament, date, location, opponent
 * name, both scores, a stored winning margin and a description. Nothing here checks winningMargin
 * against the two scores, and Meta is its own nested class, separate from SARUResponse.Meta.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract  class StatsWinningMarginPOJO implements Parcelable {
    public abstract ArrayList<Data> data();
    public abstract Meta meta();

    @AutoParcelGson
    public static abstract class Meta implements Parcelable {
        public abstract int status();
    }

    @AutoParcelGson
    public static abstract class Data implements Parcelable {
        public abstract int matchId();
        public abstract Tournament tournament();
        public abstract DateTime date();
        public abstract String location();
        public abstract String otherTeamName();
        public abstract int winningMargin();
        public abstract int saScore();
        public abstract int otherTeamScore();
        public abstract String desc();

        /**
         * Prints the day without padding, a short month name and a four-digit year; the month name
         * follows the default locale, and a new formatter is built on each call.
         */
        public String prettyDate() {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("d MMM yyyy");
            return fmt.print(date());
        }

        @AutoParcelGson
        public static abstract class Tournament implements Parcelable {
            public abstract String id();
            public abstract String slug();
            public abstract String name();
        }
    }
}
