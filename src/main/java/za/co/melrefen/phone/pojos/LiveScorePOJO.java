/*
 * Abstract parcelable snapshot of one match: an id, home and away Team values, a Tournament, a
 * Joda DateTime match date, a venue, the time remaining and a completed flag. The nested Team and
 * Tournament types are parcelable as well and each has its own create factory, so they can be
 * built on their own and then placed into a match value.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import org.joda.time.DateTime;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class LiveScorePOJO implements Parcelable {

    public abstract int id();

    public abstract Team homeTeam();

    public abstract Team awayTeam();

    public abstract Tournament tournament();

    public abstract DateTime match_date();

    public abstract String venue();

    public abstract int timeRemaining();

    public abstract boolean matchCompleted();

    /**
     * One side of the match: its id, its full and short names, its current score and an image
     * string.
     */
    @AutoParcelGson
    public static abstract class Team implements Parcelable {

        public abstract int id();

        public abstract String name();

        public abstract String shortName();

        public abstract int score();

        public abstract String image();

        /**
         * Forwards the five arguments in declaration order to AutoParcel_LiveScorePOJO_Team.
         */
        public static Team create(int id, String name, String shortName, int score, String image) {
            return new AutoParcel_LiveScorePOJO_Team(id, name, shortName, score, image);
        }
    }

    /**
     * Has the same three string fields as StatsWinningMarginPOJO.Data.Tournament but is a separate
     * type, so that class's equals never accepts an instance of this one.
     */
    @AutoParcelGson
    public static abstract class Tournament implements Parcelable {

        public abstract String name();

        public abstract String slug();

        public abstract String id();

        public static Tournament create(String name, String slug, String id) {
            return new AutoParcel_LiveScorePOJO_Tournament(name, slug, id);
        }
    }
}
