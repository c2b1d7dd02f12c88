/*
 * Holds one immutable match entry: an id, a Joda DateTime, a venue, home and away teams, a
 * tournament, three status flags, an int for remaining time and two more flags. Six object fields
 * must be non-null, while the primitive ones are unchecked. Equality and hashing cover all eleven
 * fields and delegate to the nested objects' own equals and hashCode. writeToParcel writes the
 * fields in declaration order, with the nested objects and boxed primitives passed through
 * writeValue. The private Parcel constructor reads them back in that same order so CREATOR can
 * rebuild an equal entry.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/**
 * All eleven fields are final, so an instance is fixed once constructed, although its nested team
 * and tournament objects are only as fixed as their own types.
 */
final class AutoParcel_MatchesPOJO_Matches extends MatchesPOJO.Matches {

    private final String id;
    private final DateTime matchDate;
    private final String venue;
    private final MatchesPOJO.Matches.Team homeTeam;
    private final MatchesPOJO.Matches.Team awayTeam;
    private final MatchesPOJO.Matches.Tournament tournament;
    private final boolean isLive;
    private final boolean matchCompleted;
    private final int timeRemaining;
    private final boolean lastResult;
    private final boolean nextFixture;

    /**
     * The checks run in parameter order on the six object arguments. The first null one found
     * aborts construction with a NullPointerException that names it. The booleans and
     * timeRemaining are stored as given, with no range check.
     */
    AutoParcel_MatchesPOJO_Matches(
            String id,
            DateTime matchDate,
            String venue,
            MatchesPOJO.Matches.Team homeTeam,
            MatchesPOJO.Matches.Team awayTeam,
            MatchesPOJO.Matches.Tournament tournament,
            boolean isLive,
            boolean matchCompleted,
            int timeRemaining,
            boolean lastResult,
            boolean nextFixture) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (matchDate == null) {
            throw new NullPointerException("Null matchDate");
        }
        this.matchDate = matchDate;
        if (venue == null) {
            throw new NullPointerException("Null venue");
        }
        this.venue = venue;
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
        this.isLive = isLive;
        this.matchCompleted = matchCompleted;
        this.timeRemaining = timeRemaining;
        this.lastResult = lastResult;
        this.nextFixture = nextFixture;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public DateTime matchDate() {
        return matchDate;
    }

    @Override
    public String venue() {
        return venue;
    }

    @Override
    public MatchesPOJO.Matches.Team homeTeam() {
        return homeTeam;
    }

    @Override
    public MatchesPOJO.Matches.Team awayTeam() {
        return awayTeam;
    }

    @Override
    public MatchesPOJO.Matches.Tournament tournament() {
        return tournament;
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    @Override
    public boolean matchCompleted() {
        return matchCompleted;
    }

    @Override
    public int timeRemaining() {
        return timeRemaining;
    }

    @Override
    public boolean lastResult() {
        return lastResult;
    }

    @Override
    public boolean nextFixture() {
        return nextFixture;
    }

    @Override
    public String toString() {
        return "Matches{"
                + "id=" + id + ", "
                + "matchDate=" + matchDate + ", "
                + "venue=" + venue + ", "
                + "homeTeam=" + homeTeam + ", "
                + "awayTeam=" + awayTeam + ", "
                + "tournament=" + tournament + ", "
                + "isLive=" + isLive + ", "
                + "matchCompleted=" + matchCompleted + ", "
                + "timeRemaining=" + timeRemaining + ", "
                + "lastResult=" + lastResult + ", "
                + "nextFixture=" + nextFixture
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any implementation of the parent type qualifies, with its values read through accessors,
        // so equality depends only on content.
        if (o instanceof MatchesPOJO.Matches) {
            MatchesPOJO.Matches that = (MatchesPOJO.Matches) o;
            // matchDate uses DateTime.equals, which compares both the instant and the chronology,
            // including the time zone. The same moment expressed in two different zones therefore
            // does not match. Teams and tournament compare through their own equals.
            return (this.id.equals(that.id()))
                    && (this.matchDate.equals(that.matchDate()))
                    && (this.venue.equals(that.venue()))
                    && (this.homeTeam.equals(that.homeTeam()))
                    && (this.awayTeam.equals(that.awayTeam()))
                    && (this.tournament.equals(that.tournament()))
                    && (this.isLive == that.isLive())
                    && (this.matchCompleted == that.matchCompleted())
                    && (this.timeRemaining == that.timeRemaining())
                    && (this.lastResult == that.lastResult())
                    && (this.nextFixture == that.nextFixture());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Applies the multiply-by-1000003-then-XOR step to each field in the same order as equals.
        // The nested objects contribute their own hashCode, so their equals and hashCode must
        // agree for this class to hash consistently.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.matchDate.hashCode();
        h *= 1000003;
        h ^= this.venue.hashCode();
        h *= 1000003;
        h ^= this.homeTeam.hashCode();
        h *= 1000003;
        h ^= this.awayTeam.hashCode();
        h *= 1000003;
        h ^= this.tournament.hashCode();
        h *= 1000003;
        // Each boolean contributes 1231 for true or 1237 for false, the same values
        // Boolean.hashCode uses. Example: with isLive true, h is first multiplied by 1000003 and
        // then XOR-ed with 1231.
        h ^= this.isLive ? 1231 : 1237;
        h *= 1000003;
        h ^= this.matchCompleted ? 1231 : 1237;
        h *= 1000003;
        // timeRemaining is XOR-ed in directly, so zero or a negative value still changes h only
        // through its bit pattern.
        h ^= this.timeRemaining;
        h *= 1000003;
        h ^= this.lastResult ? 1231 : 1237;
        h *= 1000003;
        h ^= this.nextFixture ? 1231 : 1237;
        return h;
    }

    /**
     * The eleven reads mirror the eleven writes one for one; inserting a field on one side only
     * shifts every later value into the wrong slot. Booleans and the int arrive boxed and are
     * unboxed here. The nested objects are cast from whatever readValue returns, using CL to find
     * their classes.
     */
    private AutoParcel_MatchesPOJO_Matches(Parcel in) {
        this(
                (String) in.readValue(CL),
                (DateTime) in.readValue(CL),
                (String) in.readValue(CL),
                (MatchesPOJO.Matches.Team) in.readValue(CL),
                (MatchesPOJO.Matches.Team) in.readValue(CL),
                (MatchesPOJO.Matches.Tournament) in.readValue(CL),
                ((Boolean) in.readValue(CL)).booleanValue(),
                ((Boolean) in.readValue(CL)).booleanValue(),
                ((Integer) in.readValue(CL)).intValue(),
                ((Boolean) in.readValue(CL)).booleanValue(),
                ((Boolean) in.readValue(CL)).booleanValue());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested objects are written through writeValue as they are, so their types determine
        // how each one is encoded.
        dest.writeValue(this.id);
        dest.writeValue(this.matchDate);
        dest.writeValue(this.venue);
        dest.writeValue(this.homeTeam);
        dest.writeValue(this.awayTeam);
        dest.writeValue(this.tournament);
        // Primitives are boxed before writing so that the Parcel records their type tags for the
        // matching casts on read.
        dest.writeValue(Boolean.valueOf(this.isLive));
        dest.writeValue(Boolean.valueOf(this.matchCompleted));
        dest.writeValue(Integer.valueOf(this.timeRemaining));
        dest.writeValue(Boolean.valueOf(this.lastResult));
        dest.writeValue(Boolean.valueOf(this.nextFixture));
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that no file descriptors are among the written contents.
        return 0;
    }

    /**
     * Android locates this static field by name when it unparcels an entry. newArray just
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<AutoParcel_MatchesPOJO_Matches> CREATOR
            = new Parcelable.Creator<AutoParcel_MatchesPOJO_Matches>() {
        @Override
        public AutoParcel_MatchesPOJO_Matches createFromParcel(Parcel in) {
            return new AutoParcel_MatchesPOJO_Matches(in);
        }

        @Override
        public AutoParcel_MatchesPOJO_Matches[] newArray(int size) {
            return new AutoParcel_MatchesPOJO_Matches[size];
        }
    };

    /**
     * This loader is passed to every readValue call so that the nested team and tournament classes
     * can be resolved.
     */
    private static final ClassLoader CL = AutoParcel_MatchesPOJO_Matches.class.getClassLoader();

}
