/*
 * Holds one immutable named score line made of a score name and home and away values, all kept as
 * non-null strings. Equality and hashing use all three strings. The strings go into a Parcel in
 * declaration order and come back in that order, so CREATOR can rebuild an equal copy.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The home and away values are strings, not numbers, so any comparison between them is textual.
 */
final class AutoParcel_MatchScore extends MatchScore {

    private final String scoreName;
    private final String homeValue;
    private final String awayValue;

    AutoParcel_MatchScore(
            String scoreName,
            String homeValue,
            String awayValue) {
        // Null checks run in field order, and the first null argument found aborts construction
        // with its name in the message.
        if (scoreName == null) {
            throw new NullPointerException("Null scoreName");
        }
        this.scoreName = scoreName;
        if (homeValue == null) {
            throw new NullPointerException("Null homeValue");
        }
        this.homeValue = homeValue;
        if (awayValue == null) {
            throw new NullPointerException("Null awayValue");
        }
        this.awayValue = awayValue;
    }

    @Override
    public String scoreName() {
        return scoreName;
    }

    @Override
    public String homeValue() {
        return homeValue;
    }

    @Override
    public String awayValue() {
        return awayValue;
    }

    @Override
    public String toString() {
        return "MatchScore{"
                + "scoreName=" + scoreName + ", "
                + "homeValue=" + homeValue + ", "
                + "awayValue=" + awayValue
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Because the values are compared as text, "1" and "01" count as different scores even
        // though they are numerically equal.
        if (o instanceof MatchScore) {
            MatchScore that = (MatchScore) o;
            return (this.scoreName.equals(that.scoreName()))
                    && (this.homeValue.equals(that.homeValue()))
                    && (this.awayValue.equals(that.awayValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as equals: for each field, multiply by 1000003 and XOR in its hash. Swapping
        // homeValue and awayValue changes the result, because each step's multiplication separates
        // earlier fields from later ones.
        int h = 1;
        h *= 1000003;
        h ^= this.scoreName.hashCode();
        h *= 1000003;
        h ^= this.homeValue.hashCode();
        h *= 1000003;
        h ^= this.awayValue.hashCode();
        return h;
    }

    /**
     * The read order must match writeToParcel. Going through this(...) reapplies the null checks
     * to whatever the Parcel returns.
     */
    private AutoParcel_MatchScore(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.scoreName);
        dest.writeValue(this.homeValue);
        dest.writeValue(this.awayValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to recreate instances. newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_MatchScore> CREATOR
            = new Parcelable.Creator<AutoParcel_MatchScore>() {
        @Override
        public AutoParcel_MatchScore createFromParcel(Parcel in) {
            return new AutoParcel_MatchScore(in);
        }

        @Override
        public AutoParcel_MatchScore[] newArray(int size) {
            return new AutoParcel_MatchScore[size];
        }
    };

    /**
     * Resolves classes for readValue. It is only used once class initialization has finished.
     */
    private static final ClassLoader CL = AutoParcel_MatchScore.class.getClassLoader();

}
