/*
 * Holds nine per-team match counts as immutable ints: tries, conversions, penalties, drop goals,
 * their attempts, and yellow and red cards. Values enter through the package-private constructor
 * or through CREATOR, which reads nine boxed Integers from a Parcel in the order writeToParcel
 * writes them. equals compares all nine with ==, and hashCode mixes them in the same order, so
 * equal stats hash alike.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_MatchDetailPOJO_Team_Stats extends MatchDetailPOJO.Team.Stats {

    private final int tries;
    private final int conversions;
    private final int penalties;
    private final int dropGoals;
    private final int conversionAttempts;
    private final int penaltyAttempts;
    private final int dropGoalAttempts;
    private final int yellowCards;
    private final int redCards;

    /**
     * No checks of any kind: every int is stored as given, including negative counts or made
     * counts larger than the matching attempt counts. With no references there is nothing to
     * null-check, unlike the other team types.
     */
    AutoParcel_MatchDetailPOJO_Team_Stats(
            int tries,
            int conversions,
            int penalties,
            int dropGoals,
            int conversionAttempts,
            int penaltyAttempts,
            int dropGoalAttempts,
            int yellowCards,
            int redCards) {
        this.tries = tries;
        this.conversions = conversions;
        this.penalties = penalties;
        this.dropGoals = dropGoals;
        this.conversionAttempts = conversionAttempts;
        this.penaltyAttempts = penaltyAttempts;
        this.dropGoalAttempts = dropGoalAttempts;
        this.yellowCards = yellowCards;
        this.redCards = redCards;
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
    public int conversionAttempts() {
        return conversionAttempts;
    }

    @Override
    public int penaltyAttempts() {
        return penaltyAttempts;
    }

    @Override
    public int dropGoalAttempts() {
        return dropGoalAttempts;
    }

    @Override
    public int yellowCards() {
        return yellowCards;
    }

    @Override
    public int redCards() {
        return redCards;
    }

    @Override
    public String toString() {
        // Lists all nine counts in declaration order, for example "Stats{tries=0, conversions=0,
        // ...}" for a freshly zeroed object.
        return "Stats{"
                + "tries=" + tries + ", "
                + "conversions=" + conversions + ", "
                + "penalties=" + penalties + ", "
                + "dropGoals=" + dropGoals + ", "
                + "conversionAttempts=" + conversionAttempts + ", "
                + "penaltyAttempts=" + penaltyAttempts + ", "
                + "dropGoalAttempts=" + dropGoalAttempts + ", "
                + "yellowCards=" + yellowCards + ", "
                + "redCards=" + redCards
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MatchDetailPOJO.Team.Stats and reads its values through the accessors. A
        // null or an unrelated type returns false.
        if (o instanceof MatchDetailPOJO.Team.Stats) {
            MatchDetailPOJO.Team.Stats that = (MatchDetailPOJO.Team.Stats) o;
            // Pure int comparisons; the chain returns false at the first count that differs.
            return (this.tries == that.tries())
                    && (this.conversions == that.conversions())
                    && (this.penalties == that.penalties())
                    && (this.dropGoals == that.dropGoals())
                    && (this.conversionAttempts == that.conversionAttempts())
                    && (this.penaltyAttempts == that.penaltyAttempts())
                    && (this.dropGoalAttempts == that.dropGoalAttempts())
                    && (this.yellowCards == that.yellowCards())
                    && (this.redCards == that.redCards());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR across the nine counts, with overflow wrapping. Example with all
        // counts zero: h is 1000003 after tries, and the next multiply wraps 1000006000009 to
        // -721379959 before conversions is XORed in.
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
        h ^= this.conversionAttempts;
        h *= 1000003;
        h ^= this.penaltyAttempts;
        h *= 1000003;
        h ^= this.dropGoalAttempts;
        h *= 1000003;
        h ^= this.yellowCards;
        h *= 1000003;
        h ^= this.redCards;
        return h;
    }

    /**
     * Public static hook Android uses to rebuild stats from a Parcel, including when a team
     * unparcels its stats field; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO_Team_Stats> CREATOR = new Parcelable.Creator<AutoParcel_MatchDetailPOJO_Team_Stats>() {
        @Override
        public AutoParcel_MatchDetailPOJO_Team_Stats createFromParcel(Parcel in) {
            return new AutoParcel_MatchDetailPOJO_Team_Stats(in);
        }

        @Override
        public AutoParcel_MatchDetailPOJO_Team_Stats[] newArray(int size) {
            return new AutoParcel_MatchDetailPOJO_Team_Stats[size];
        }
    };

    /**
     * Handed to each readValue call; for plain Integers it is not needed to resolve a class, but
     * it keeps the read calls uniform.
     */
    private static final ClassLoader CL = AutoParcel_MatchDetailPOJO_Team_Stats.class.getClassLoader();

    private AutoParcel_MatchDetailPOJO_Team_Stats(Parcel in) {
        // Reads nine Integers in the fixed order tries, conversions, penalties, dropGoals, the
        // three attempt counts, yellowCards and redCards. A parcel missing a value or holding a
        // null there throws on the cast or the unboxing. Any reordering must be mirrored in
        // writeToParcel.
        this(((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Autoboxes each count to Integer so the read side's Integer casts hold; the order here is
        // the parcel format.
        dest.writeValue(tries);
        dest.writeValue(conversions);
        dest.writeValue(penalties);
        dest.writeValue(dropGoals);
        dest.writeValue(conversionAttempts);
        dest.writeValue(penaltyAttempts);
        dest.writeValue(dropGoalAttempts);
        dest.writeValue(yellowCards);
        dest.writeValue(redCards);
    }

    @Override
    public int describeContents() {
        // Declares no special content flags for this object.
        return 0;
    }

}
