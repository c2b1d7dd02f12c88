/*
 * Immutable value for one live match's score data that can be written into an Android Parcel and
 * rebuilt from one, so it can travel in Intents or saved state. The package-private constructor
 * rejects null for every object field, which lets equals, hashCode and toString use those fields
 * without checks. writeToParcel writes the eight values in one fixed order. CREATOR rebuilds an
 * instance through the private Parcel constructor, which reads them back in that same order and
 * then passes them through the checking constructor.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;
import org.joda.time.DateTime;

final class AutoParcel_LiveScorePOJO extends LiveScorePOJO {

    private final int id;
    private final LiveScorePOJO.Team homeTeam;
    private final LiveScorePOJO.Team awayTeam;
    private final LiveScorePOJO.Tournament tournament;
    private final DateTime match_date;
    private final String venue;
    private final int timeRemaining;
    private final boolean matchCompleted;

    /**
     * Null checks run in field order, so if several arguments are null the exception names the
     * first of homeTeam, awayTeam, tournament, match_date and venue. id, timeRemaining and
     * matchCompleted are primitives and are kept as given, with no range check.
     */
    AutoParcel_LiveScorePOJO(
            int id,
            LiveScorePOJO.Team homeTeam,
            LiveScorePOJO.Team awayTeam,
            LiveScorePOJO.Tournament tournament,
            DateTime match_date,
            String venue,
            int timeRemaining,
            boolean matchCompleted) {
        this.id = id;
        if (homeTeam == null) {
            throw new NullPointerException("Null homeTeam");
        }
        this.homeTeam = homeTeam;
        if (awayTeam == null) {
            throw new NullPointerException("Null awayTeam");
        }
        this.awayTeam = awayTeam;
        if (tournament == null) {
            throw new NullPointerException("Null tournament");
        }
        this.tournament = tournament;
        if (match_date == null) {
            throw new NullPointerException("Null match_date");
        }
        this.match_date = match_date;
        if (venue == null) {
            throw new NullPointerException("Null venue");
        }
        this.venue = venue;
        this.timeRemaining = timeRemaining;
        this.matchCompleted = matchCompleted;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public LiveScorePOJO.Team homeTeam() {
        return homeTeam;
    }

    @Override
    public LiveScorePOJO.Team awayTeam() {
        return awayTeam;
    }

    @Override
    public LiveScorePOJO.Tournament tournament() {
        return tournament;
    }

    @Override
    public DateTime match_date() {
        return match_date;
    }

    @Override
    public String venue() {
        return venue;
    }

    @Override
    public int timeRemaining() {
        return timeRemaining;
    }

    @Override
    public boolean matchCompleted() {
        return matchCompleted;
    }

    @Override
    public String toString() {
        return "LiveScorePOJO{"
                + "id=" + id + ", "
                + "homeTeam=" + homeTeam + ", "
                + "awayTeam=" + awayTeam + ", "
                + "tournament=" + tournament + ", "
                + "match_date=" + match_date + ", "
                + "venue=" + venue + ", "
                + "timeRemaining=" + timeRemaining + ", "
                + "matchCompleted=" + matchCompleted
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Because this matches on the abstract LiveScorePOJO and reads the other object through
        // its accessors, any implementation with equal values compares equal, not just this class.
        // The nested teams and tournament are compared by their own equals.
        if (o instanceof LiveScorePOJO) {
            LiveScorePOJO that = (LiveScorePOJO) o;
            return (this.id == that.id())
                    && (this.homeTeam.equals(that.homeTeam()))
                    && (this.awayTeam.equals(that.awayTeam()))
                    && (this.tournament.equals(that.tournament()))
                    && (this.match_date.equals(that.match_date()))
                    && (this.venue.equals(that.venue()))
                    && (this.timeRemaining == that.timeRemaining())
                    && (this.matchCompleted == that.matchCompleted());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying the running value by 1000003 and XOR-ing in the
        // field's hash, and int overflow wraps silently. For id 5, the first step gives 1000003 ^
        // 5 = 1000006. The boolean adds 1231 or 1237, as Boolean.hashCode does, so objects that
        // are equal by equals hash alike.
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= this.homeTeam.hashCode();
        h *= 1000003;
        h ^= this.awayTeam.hashCode();
        h *= 1000003;
        h ^= this.tournament.hashCode();
        h *= 1000003;
        h ^= this.match_date.hashCode();
        h *= 1000003;
        h ^= this.venue.hashCode();
        h *= 1000003;
        h ^= this.timeRemaining;
        h *= 1000003;
        h ^= this.matchCompleted ? 1231 : 1237;
        return h;
    }

    /**
     * The reads must match writeToParcel one for one in count, order and type, because readValue
     * simply takes the next value. If either side is reordered, the wrong value gets cast. The
     * boxed Integer and Boolean results are unboxed into the primitive parameters.
     */
    private AutoParcel_LiveScorePOJO(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (LiveScorePOJO.Team) in.readValue(CL),
                (LiveScorePOJO.Team) in.readValue(CL),
                (LiveScorePOJO.Tournament) in.readValue(CL),
                (DateTime) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                ((Boolean) in.readValue(CL)).booleanValue());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type so that readValue can restore it. These eight
        // calls fix the order in which the Parcel constructor reads.
        dest.writeValue(this.id);
        dest.writeValue(this.homeTeam);
        dest.writeValue(this.awayTeam);
        dest.writeValue(this.tournament);
        dest.writeValue(this.match_date);
        dest.writeValue(this.venue);
        dest.writeValue(this.timeRemaining);
        dest.writeValue(this.matchCompleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_LiveScorePOJO> CREATOR
            = new Parcelable.Creator<AutoParcel_LiveScorePOJO>() {
        @Override
        public AutoParcel_LiveScorePOJO createFromParcel(Parcel in) {
            return new AutoParcel_LiveScorePOJO(in);
        }

        @Override
        public AutoParcel_LiveScorePOJO[] newArray(int size) {
            return new AutoParcel_LiveScorePOJO[size];
        }
    };

    /**
     * Class loader passed to readValue so it can rebuild the nested objects. It is read only
     * inside createFromParcel, after class initialisation has set it, so its place below CREATOR
     * does no harm.
     */
    private static final ClassLoader CL = AutoParcel_LiveScorePOJO.class.getClassLoader();

}
