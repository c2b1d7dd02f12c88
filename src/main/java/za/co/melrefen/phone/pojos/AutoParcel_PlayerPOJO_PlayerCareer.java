/*
 * Holds five integer scoring totals (tries, conversions, penalties, drop goals and points) as an
 * immutable, parcelable value. equals and hashCode compare and mix the five ints in declaration
 * order. The Parcel round trip writes and reads them as boxed Integers in that same order.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PlayerPOJO_PlayerCareer extends PlayerPOJO.PlayerCareer {

    private final int tries;

    private final int conversions;

    private final int penalties;

    private final int dropGoals;

    private final int points;

    /**
     * No validation is done: zero and negative counts are stored unchanged, and points is taken as
     * given rather than computed from the other four.
     */
    AutoParcel_PlayerPOJO_PlayerCareer(
            int tries,
            int conversions,
            int penalties,
            int dropGoals,
            int points) {
        this.tries = tries;
        this.conversions = conversions;
        this.penalties = penalties;
        this.dropGoals = dropGoals;
        this.points = points;
    }

    @Override
    public int tries() {
        return tries;
    }

    @Override
    public int conversions() {
        return conversions;
    }

    @Override
    public int penalties() {
        return penalties;
    }

    @Override
    public int dropGoals() {
        return dropGoals;
    }

    @Override
    public int points() {
        return points;
    }

    @Override
    public String toString() {
        return "PlayerCareer{"
                + "tries=" + tries + ", "
                + "conversions=" + conversions + ", "
                + "penalties=" + penalties + ", "
                + "dropGoals=" + dropGoals + ", "
                + "points=" + points
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PlayerPOJO.PlayerCareer) {
            PlayerPOJO.PlayerCareer that = (PlayerPOJO.PlayerCareer) o;
            // All five counts must match, and any PlayerCareer subtype can compare equal through
            // its accessors.
            return (this.tries == that.tries()
                    && this.conversions == that.conversions()
                    && this.penalties == that.penalties()
                    && this.dropGoals == that.dropGoals()
                    && this.points == that.points());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each int is XORed in raw after h is multiplied by 1000003, and int overflow wraps. With
        // tries 0 and conversions 0, h goes from 1 to 1000003, then to 1000003 * 1000003 =
        // 1000006000009, which wraps to -721379959, and XOR with 0 leaves it there.
        int h = 1;
        h *= 1000003;
        h ^= this.tries;
        h *= 1000003;
        h ^= this.conversions;
        h *= 1000003;
        h ^= this.penalties;
        h *= 1000003;
        h ^= this.dropGoals;
        h *= 1000003;
        h ^= this.points;
        return h;
    }

    //Parcelable implementation
    private static final ClassLoader CL = AutoParcel_PlayerPOJO_PlayerCareer.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcel_PlayerPOJO_PlayerCareer> CREATOR
            = new Parcelable.Creator<AutoParcel_PlayerPOJO_PlayerCareer>() {

        @Override
        public AutoParcel_PlayerPOJO_PlayerCareer createFromParcel(Parcel in) {
            return new AutoParcel_PlayerPOJO_PlayerCareer(in);
        }

        @Override
        public AutoParcel_PlayerPOJO_PlayerCareer[] newArray(int size) {
            return new AutoParcel_PlayerPOJO_PlayerCareer[size];
        }
    };

    private AutoParcel_PlayerPOJO_PlayerCareer(Parcel in) {
		// Each Integer read is unboxed into an int parameter, so the five values must come back in
		// writeToParcel's order and none may be null, or the call throws NullPointerException.
		this(
                (java.lang.Integer) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.tries);
		dest.writeValue(this.conversions);
		dest.writeValue(this.penalties);
		dest.writeValue(this.dropGoals);
		dest.writeValue(this.points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
