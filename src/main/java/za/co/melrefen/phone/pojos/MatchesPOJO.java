/*
 * Holds a list of match summaries with the available years and the ids of the last result and next
 * fixture, and can produce a copy in which those two matches are marked.
 * findLastResultAndNextFixture converts the two int ids to Strings, compares each with every
 * match's String id, and rebuilds each match through Matches.create with fresh flags. Instances
 * are immutable, so marking yields a new MatchesPOJO rather than changing this one.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class MatchesPOJO implements Parcelable {
    public abstract ArrayList<Matches> matches();
    public abstract ArrayList<Integer> years();
    public abstract int lastResult();
    public abstract int nextFixture();

    /**
     * Parameter order here puts years before matches, the reverse of the accessor order; the
     * generated constructor receives years first.
     */
    public static MatchesPOJO create(ArrayList<Integer> years, ArrayList<Matches> matches, int lastResult, int nextFixture) {
        return new AutoParcel_MatchesPOJO(years, matches, lastResult, nextFixture);
    }

    // Emits a copy of this list with the last result and next fixture matches flagged
    public Observable<MatchesPOJO> findLastResultAndNextFixture() {
        // Observable.create defers the work: nothing is computed until subscription, and each
        // subscriber gets its own freshly built copy, delivered as one onNext followed by
        // onCompleted.
        return Observable.create(new Observable.OnSubscribe<MatchesPOJO>() {
            @Override
            public void call(Subscriber<? super MatchesPOJO> subscriber) {
                // The ids become Strings because Matches.id is a String; equalsIgnoreCase then
                // compares them, e.g. nextFixture 412 matches a match whose id is "412".
                String next_fixture = String.valueOf(nextFixture());
                String last_result = String.valueOf(lastResult());

                // newMatches is filled in the same order as matches(), so list order is preserved.
                ArrayList<Matches> newMatches = new ArrayList<>();

                for (Matches match: matches()) {
                    boolean next_fixture_flag = false;
                    boolean last_result_flag = false;
                    // The else-if gives a match at most one flag; if lastResult and nextFixture
                    // hold the same id, that match is marked as next fixture only. A null match id
                    // throws NullPointerException here.
                    if (match.id().equalsIgnoreCase(next_fixture)) {
                        next_fixture_flag = true;
                    } else if (match.id().equalsIgnoreCase(last_result)) {
                        last_result_flag = true;
                    }

                    // Each match is rebuilt because Matches is immutable; flags already on the
                    // input are replaced, so running this twice gives the same result.
                    newMatches.add(Matches.create(match.id(), match.matchDate(), match.venue(), match.homeTeam(),
                            match.awayTeam(), match.tournament(), match.isLive(), match.matchCompleted(), match.timeRemaining(),
                            last_result_flag, next_fixture_flag));
                }

                // Years and both ids are carried over unchanged; this instance itself is not
                // modified.
                subscriber.onNext(MatchesPOJO.create(years(), newMatches, lastResult(), nextFixture()));
                subscriber.onCompleted();
            }
        });
    }

    @AutoParcelGson
    public static abstract class Matches implements Parcelable {
        public abstract String id();
        public abstract DateTime matchDate();
        public abstract String venue();
        public abstract Team homeTeam();
        public abstract Team awayTeam();
        public abstract Tournament tournament();
        public abstract boolean isLive();
        public abstract boolean matchCompleted();
        public abstract int timeRemaining();
        public abstract boolean lastResult();
        public abstract boolean nextFixture();

        /**
         * Arguments pass straight through to the generated constructor, so their order must follow
         * the accessor order.
         */
        public static Matches create(String id, DateTime matchDate, String venue, Team homeTeam,
                                     Team awayTeam, Tournament tournament, boolean isLive, boolean matchCompleted,
                                     int timeRemaining, boolean lastResult, boolean nextFixture) {
            return new AutoParcel_MatchesPOJO_Matches(id, matchDate, venue, homeTeam, awayTeam,
                    tournament, isLive, matchCompleted, timeRemaining, lastResult, nextFixture);
        }

        /**
         * ignoreUnknown lets Jackson skip JSON properties that have no matching accessor instead
         * of failing; in this file only Team and Tournament carry it.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @AutoParcelGson
        public static abstract class Team implements Parcelable {
            public abstract String name();
            public abstract String short_name();
            public abstract String image();
            public abstract int score();
            public abstract int id();
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        @AutoParcelGson
        public static abstract class Tournament implements Parcelable {
            public abstract String id();
            public abstract String slug();
            public abstract String name();
        }
    }
}
