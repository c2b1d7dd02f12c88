/*
 * Holds an immutable snapshot of a match listing: a list of integer years, a list of match entries
 * and two ints. Both lists must be non-null. Equality and hashing cover all four values, with the
 * lists compared element by element. The lists and the boxed ints are written to a Parcel in
 * declaration order and read back the same way, so CREATOR can rebuild an equal object.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class AutoParcel_MatchesPOJO extends MatchesPOJO {

    private final ArrayList<Integer> years;
    private final ArrayList<MatchesPOJO.Matches> matches;
    private final int lastResult;
    private final int nextFixture;

    /**
     * The lists are stored as given, not copied, so the caller and this object share them. An
     * empty list is accepted; only null is rejected. The two ints are taken without any range
     * check.
     */
    AutoParcel_MatchesPOJO(
            ArrayList<Integer> years,
            ArrayList<MatchesPOJO.Matches> matches,
            int lastResult,
            int nextFixture) {
        if (years == null) {
            throw new NullPointerException("Null years");
        }
        this.years = years;
        if (matches == null) {
            throw new NullPointerException("Null matches");
        }
        this.matches = matches;
        this.lastResult = lastResult;
        this.nextFixture = nextFixture;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's equals and
     * hashCode results.
     */
    @Override
    public ArrayList<Integer> years() {
        return years;
    }

    @Override
    public ArrayList<MatchesPOJO.Matches> matches() {
        return matches;
    }

    @Override
    public int lastResult() {
        return lastResult;
    }

    @Override
    public int nextFixture() {
        return nextFixture;
    }

    @Override
    public String toString() {
        return "MatchesPOJO{"
                + "years=" + years + ", "
                + "matches=" + matches + ", "
                + "lastResult=" + lastResult + ", "
                + "nextFixture=" + nextFixture
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MatchesPOJO) {
            MatchesPOJO that = (MatchesPOJO) o;
            // ArrayList equality depends on order, so the same years in a different order make two
            // objects unequal. Each match entry is compared through its own equals.
            return (this.years.equals(that.years()))
                    && (this.matches.equals(that.matches()))
                    && (this.lastResult == that.lastResult())
                    && (this.nextFixture == that.nextFixture());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the hash of each list and the two ints into h with the
        // multiply-by-1000003-then-XOR pattern. An empty list hashes to 1, so two empty lists
        // contribute the same value.
        int h = 1;
        h *= 1000003;
        h ^= this.years.hashCode();
        h *= 1000003;
        h ^= this.matches.hashCode();
        h *= 1000003;
        h ^= this.lastResult;
        h *= 1000003;
        h ^= this.nextFixture;
        return h;
    }

    /**
     * Reads back in write order. Each list comes out of readValue as an ArrayList, and CL lets the
     * Parcel load the classes of the match entries inside it. The two ints are unboxed from
     * Integer.
     */
    private AutoParcel_MatchesPOJO(Parcel in) {
        this(
                (ArrayList<Integer>) in.readValue(CL),
                (ArrayList<MatchesPOJO.Matches>) in.readValue(CL),
                ((Integer) in.readValue(CL)).intValue(),
                ((Integer) in.readValue(CL)).intValue());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is handed to writeValue whole, so every element must itself be a type that
        // writeValue can write.
        dest.writeValue(this.years);
        dest.writeValue(this.matches);
        dest.writeValue(Integer.valueOf(this.lastResult));
        dest.writeValue(Integer.valueOf(this.nextFixture));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_MatchesPOJO> CREATOR
            = new Parcelable.Creator<AutoParcel_MatchesPOJO>() {
        @Override
        public AutoParcel_MatchesPOJO createFromParcel(Parcel in) {
            return new AutoParcel_MatchesPOJO(in);
        }

        @Override
        public AutoParcel_MatchesPOJO[] newArray(int size) {
            return new AutoParcel_MatchesPOJO[size];
        }
    };

    /**
     * This class's loader, given to readValue so that nested match entries can be located during
     * unparceling.
     */
    private static final ClassLoader CL = AutoParcel_MatchesPOJO.class.getClassLoader();

}
