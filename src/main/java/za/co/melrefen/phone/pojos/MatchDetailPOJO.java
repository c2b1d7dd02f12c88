/*
 * Models the full detail of one match as immutable, parcelable value types whose fields are read
 * only through abstract accessors. The top level holds match state, both sides, tournament,
 * officials and an event timeline. Each Team nests its own squad, scoring, card and substitution
 * records plus aggregate Stats. Types nest rather than share: Team and Tournament here are
 * separate classes from same-named types elsewhere in the package, and Events declares a third,
 * smaller Team.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class MatchDetailPOJO implements Parcelable {
    /**
     * matchId and id are separate int fields; nothing in this class relates them, so do not assume
     * they hold the same value.
     */
    public abstract int matchId();
    public abstract String location();
    public abstract Team homeTeam();
    public abstract Team awayTeam();
    /**
     * isLive, matchCompleted and status are independent fields, and nothing here keeps them
     * consistent with one another.
     */
    public abstract boolean isLive();
    public abstract boolean matchCompleted();
    public abstract int timeRemaining();
    public abstract String status();
    public abstract Tournament tournament();
    public abstract DateTime matchDate();
    public abstract String venue();
    public abstract ArrayList<Officials> officials();
    public abstract String attendance();
    /**
     * The player of the match is carried twice, as a display String and as manOfTheMatchId below;
     * attendance is a String, not a number.
     */
    public abstract String manOfTheMatch();
    public abstract ArrayList<Events> events();
    public abstract int manOfTheMatchId();
    public abstract int id();

    @AutoParcelGson
    public static abstract class Tournament implements Parcelable {
        public abstract String id();
        public abstract String slug();
        public abstract String name();
    }

    @AutoParcelGson
    public static abstract class Officials implements Parcelable {
        public abstract String type();
        public abstract String name();
    }

    /**
     * Team reuses PlayerPOJO for its squad, so the full player model, careers and images included,
     * travels inside each team of a match.
     */
    @AutoParcelGson
    public static abstract class Team implements Parcelable {
        /**
         * team_id and id are separate fields on the same team; nothing here ties one to the other.
         */
        public abstract int team_id();
        public abstract String name();
        public abstract String shortName();
        public abstract ArrayList<PlayerPOJO> players();
        public abstract ArrayList<Scorers> scorers();
        public abstract ArrayList<Cards> cards();
        public abstract ArrayList<Substitutes> substitutes();
        public abstract Stats stats();
        public abstract int score();
        public abstract String image();
        public abstract int id();

        /**
         * Made and attempted counts are kept apart, e.g. conversions against conversionAttempts,
         * so a success rate must be derived by the caller and guarded against zero attempts.
         */
        @AutoParcelGson
        public static abstract class Stats implements Parcelable {
            public abstract int tries();
            public abstract int conversions();
            public abstract int penalties();
            public abstract int dropGoals();
            public abstract int conversionAttempts();
            public abstract int penaltyAttempts();
            public abstract int dropGoalAttempts();
            public abstract int yellowCards();
            public abstract int redCards();
        }

        /**
         * Scorers and Cards carry the same person and timing fields and differ only in the last
         * one: type here, cardType in Cards.
         */
        @AutoParcelGson
        public static abstract class Scorers implements Parcelable {
            public abstract int eventId();
            public abstract String combinedName();
            public abstract String displayName();
            public abstract String surname();
            public abstract String name();
            public abstract int time();
            public abstract int personId();
            public abstract String type();
        }

        @AutoParcelGson
        public static abstract class Cards implements Parcelable {
            public abstract int eventId();
            public abstract String combinedName();
            public abstract String displayName();
            public abstract String surname();
            public abstract String name();
            public abstract int time();
            public abstract int personId();
            public abstract String cardType();
        }

        /**
         * A substitution names both players, each by name and id, with replacementType kept as a
         * free String.
         */
        @AutoParcelGson
        public static abstract class Substitutes implements Parcelable {
            public abstract int eventId();
            public abstract String personOnName();
            public abstract int personOnId();
            public abstract String personOffName();
            public abstract int personOffId();
            public abstract int time();
            public abstract String replacementType();
        }
    }


    /**
     * PlayerOne and PlayerTwo are separate classes with identical fields, so a value of one cannot
     * be assigned to the other.
     */
    @AutoParcelGson
    public static abstract class Events implements Parcelable {
        public abstract PlayerOne playerOne();
        public abstract PlayerTwo playerTwo();
        public abstract String name();
        public abstract int minute();
        public abstract String comments();
        public abstract int id();
        /**
         * Inside Events the name Team resolves to Events.Team, a name-and-id pair, not
         * MatchDetailPOJO.Team; use the qualified name to reach the outer type.
         */
        public abstract Team team();
        public abstract int eventTypeId();

        @AutoParcelGson
        public static abstract class PlayerOne implements Parcelable {
            public abstract String image();
            public abstract String name();
            public abstract int id();
        }

        @AutoParcelGson
        public static abstract class PlayerTwo implements Parcelable {
            public abstract String image();
            public abstract String name();
            public abstract int id();
        }

        @AutoParcelGson
        public static abstract class Team implements Parcelable {
            public abstract String name();
            public abstract int id();
        }
    }
}
