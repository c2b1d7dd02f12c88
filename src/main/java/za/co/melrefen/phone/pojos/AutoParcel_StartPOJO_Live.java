/*
 * Holds one live match as an immutable value: its id, match date, venue, the home and away teams,
 * the tournament, a completion flag and the time remaining. The public constructor rejects null
 * for each object field, so the accessors, equals, hashCode and toString can use those fields
 * without null checks. writeToParcel writes the eight values in field order. The Parcel
 * constructor reads them back in that same order and passes them through the public constructor,
 * so data arriving from a parcel gets the same null checks. The nested Team and Tournament values
 * go into the same parcel as parcelable entries of their own.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

final class AutoParcel_StartPOJO_Live extends StartPOJO.Live {

    private final int id;
    private final DateTime match_date;
    private final String venue;
    private final StartPOJO.Live.Team home_team;
    private final StartPOJO.Live.Team away_team;
    private final StartPOJO.Live.Tournament tournament;
    private final boolean match_completed;
    private final int time_remaining;


    /**
     * Only the object fields are checked. id and time_remaining accept any int, including zero and
     * negatives, and match_completed accepts either boolean.
     */
    AutoParcel_StartPOJO_Live(
            int id,
            DateTime match_date,
            String venue,
            StartPOJO.Live.Team home_team,
            StartPOJO.Live.Team away_team,
            StartPOJO.Live.Tournament tournament,
            boolean match_completed,
            int time_remaining) {
        this.id = id;
        if (match_date == null) {
            throw new NullPointerException("Null match_date");
        }
        this.match_date = match_date;
        if (venue == null) {
            throw new NullPointerException("Null venue");
        }
        this.venue = venue;
        if (home_team == null) {
            throw new NullPointerException("Null home_team");
        }
        this.home_team = home_team;
        if (away_team == null) {
            throw new NullPointerException("Null away_team");
        }
        this.away_team = away_team;
        if (tournament == null) {
            throw new NullPointerException("Null tournament");
        }
        this.tournament = tournament;
        this.match_completed = match_completed;
        this.time_remaining = time_remaining;
    }

    @Override public int id() {
        return id;
    }

    @Override public DateTime match_date() {
        return match_date;
    }

    @Override public String venue() {
        return venue;
    }

    @Override public StartPOJO.Live.Team home_team() {
        return home_team;
    }

    @Override public StartPOJO.Live.Team away_team() {
        return away_team;
    }

    @Override public StartPOJO.Live.Tournament tournament() {
        return tournament;
    }

    @Override public boolean match_completed() {
        return match_completed;
    }

    @Override public int time_remaining() {
        return time_remaining;
    }

    @Override
    public String toString() {
        return "Live{"
                + "id=" + id
                + ", match_date=" + match_date
                + ", venue=" + venue
                + ", home_team=" + home_team
                + ", away_team=" + away_team
                + ", tournament=" + tournament
                + ", match_completed=" + match_completed
                + ", time_remaining=" + time_remaining
                + "}";
    }

    /**
     * Compares against the abstract StartPOJO.Live through its accessors, so another
     * implementation holding the same eight values counts as equal. The team and tournament
     * comparisons delegate to those types' own equals.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (o instanceof StartPOJO.Live) {
            StartPOJO.Live that = (StartPOJO.Live) o;
            equal = id == that.id()
                    && match_date.equals(that.match_date())
                    && venue.equals(that.venue())
                    && home_team.equals(that.home_team())
                    && away_team.equals(that.away_team())
                    && tournament.equals(that.tournament())
                    && match_completed == that.match_completed()
                    && time_remaining == that.time_remaining();

        } else {
            equal = false;
        }
        return equal;
    }

    /**
     * For each field in equals order, the code multiplies by 1000003 and then xors in that field's
     * hash. Int overflow just wraps, which is harmless for hashing. For example, the first step
     * gives h = 1000003, and with id 7 h becomes 1000003 ^ 7 = 1000004. match_completed adds 1231
     * for true and 1237 for false, the same constants Boolean.hashCode uses.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= match_date.hashCode();
        h *= 1000003;
        h ^= venue.hashCode();
        h *= 1000003;
        h ^= home_team.hashCode();
        h *= 1000003;
        h ^= away_team.hashCode();
        h *= 1000003;
        h ^= tournament.hashCode();
        h *= 1000003;
        h ^= match_completed ? 1231 : 1237;
        h *= 1000003;
        h ^= time_remaining;
        return h;
    }

    //============================================================================================
    // AutoParcel
    //============================================================================================
    private static final ClassLoader CL =
            AutoParcel_StartPOJO_Live.class.getClassLoader();

    /**
     * Reads with this class's own loader so that readValue can resolve DateTime and the nested
     * Team and Tournament classes. The Integer and Boolean casts are unboxed into the primitive
     * parameters, so a null in one of those slots throws NullPointerException. A null in an object
     * slot is caught by the public constructor instead. The read order must match writeToParcel
     * exactly; if the two differ, values land in the wrong parameters and usually fail a cast.
     */
    @SuppressWarnings("unchecked")
    private AutoParcel_StartPOJO_Live(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (DateTime) in.readValue(CL),
                (String) in.readValue(CL),
                (StartPOJO.Live.Team) in.readValue(CL),
                (StartPOJO.Live.Team) in.readValue(CL),
                (StartPOJO.Live.Tournament) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Integer) in.readValue(CL)
        );
    }

    /**
     * writeValue tags each value with its type and boxes the primitives. DateTime is written as a
     * Serializable, while Team and Tournament are written as parcelables. flags is ignored.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(match_date);
        dest.writeValue(venue);
        dest.writeValue(home_team);
        dest.writeValue(away_team);
        dest.writeValue(tournament);
        dest.writeValue(match_completed);
        dest.writeValue(time_remaining);

    }

    /**
     * Returns zero, meaning the contents include no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The Parcel machinery finds this field when it reads a value of this class back, for example
     * during a parent parcel's readValue. newArray only allocates an empty array of the requested
     * size.
     */
    public static final Parcelable.Creator<AutoParcel_StartPOJO_Live> CREATOR = new Parcelable.Creator<AutoParcel_StartPOJO_Live>() {
        @Override public AutoParcel_StartPOJO_Live createFromParcel(Parcel in) {
            return new AutoParcel_StartPOJO_Live(in);
        }

        @Override public AutoParcel_StartPOJO_Live[] newArray(int size) {
            return new AutoParcel_StartPOJO_Live[size];
        }
    };

}
