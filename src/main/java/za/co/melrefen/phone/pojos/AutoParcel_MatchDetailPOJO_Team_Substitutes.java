/*
 * Holds one immutable player substitution of seven values: the ids and names of the players coming
 * on and going off, an int time, a replacement type and an event id. String fields are rejected
 * when null at construction. Equality and hashing use all seven fields. writeToParcel flattens the
 * same fields into a Parcel in a fixed order, and the private Parcel constructor reads them back
 * in that order, so CREATOR can rebuild an equal copy.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is final and set once in the constructor, so an instance never changes after it is
 * built.
 */
final class AutoParcel_MatchDetailPOJO_Team_Substitutes extends MatchDetailPOJO.Team.Substitutes {

    private final int personOnId;
    private final String personOnName;
    private final int personOffId;
    private final String personOffName;
    private final int time;
    private final String replacementType;
    private final int eventId;

    /**
     * Only the three String arguments are checked for null, and a null one fails with a
     * NullPointerException naming it. The int arguments accept any value, including zero or
     * negatives. Because of these checks, equals and hashCode can call methods on the strings
     * without guarding against null.
     */
    AutoParcel_MatchDetailPOJO_Team_Substitutes(
            int personOnId,
            String personOnName,
            int personOffId,
            String personOffName,
            int time,
            String replacementType,
            int eventId) {
        this.personOnId = personOnId;
        if (personOnName == null) {
            throw new NullPointerException("Null personOnName");
        }
        this.personOnName = personOnName;
        this.personOffId = personOffId;
        if (personOffName == null) {
            throw new NullPointerException("Null personOffName");
        }
        this.personOffName = personOffName;
        this.time = time;
        if (replacementType == null) {
            throw new NullPointerException("Null replacementType");
        }
        this.replacementType = replacementType;
        this.eventId = eventId;
    }

    @Override
    public int personOnId() {
        return personOnId;
    }

    @Override
    public String personOnName() {
        return personOnName;
    }

    @Override
    public int personOffId() {
        return personOffId;
    }

    @Override
    public String personOffName() {
        return personOffName;
    }

    @Override
    public int time() {
        return time;
    }

    @Override
    public String replacementType() {
        return replacementType;
    }

    @Override
    public int eventId() {
        return eventId;
    }

    @Override
    public String toString() {
        return "Substitutes{"
                + "personOnId=" + personOnId + ", "
                + "personOnName=" + personOnName + ", "
                + "personOffId=" + personOffId + ", "
                + "personOffName=" + personOffName + ", "
                + "time=" + time + ", "
                + "replacementType=" + replacementType + ", "
                + "eventId=" + eventId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any subtype of the parent type, not only this class, and reads the other side
        // through its accessors. Two different implementations holding the same seven values are
        // therefore equal.
        if (o instanceof MatchDetailPOJO.Team.Substitutes) {
            MatchDetailPOJO.Team.Substitutes that = (MatchDetailPOJO.Team.Substitutes) o;
            // Ints compare with ==, and strings compare by content, so two distinct but equal name
            // strings still match.
            return (this.personOnId == that.personOnId())
                    && (this.personOnName.equals(that.personOnName()))
                    && (this.personOffId == that.personOffId())
                    && (this.personOffName.equals(that.personOffName()))
                    && (this.time == that.time())
                    && (this.replacementType.equals(that.replacementType()))
                    && (this.eventId == that.eventId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field into h by multiplying by 1000003 and then XOR-ing in the field's hash,
        // in the same order that equals compares them, so equal objects give equal hashes.
        // Example: with personOnId 7, h goes 1 → 1000003 → 1000003 ^ 7 = 1000004 before
        // personOnName is folded in. Overflow wraps silently in int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= this.personOnId;
        h *= 1000003;
        h ^= this.personOnName.hashCode();
        h *= 1000003;
        h ^= this.personOffId;
        h *= 1000003;
        h ^= this.personOffName.hashCode();
        h *= 1000003;
        h ^= this.time;
        h *= 1000003;
        h ^= this.replacementType.hashCode();
        h *= 1000003;
        h ^= this.eventId;
        return h;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; if either side's order
     * changes alone, fields are misassigned or a cast fails. Ints arrive boxed as Integer and are
     * unboxed here. Delegating to this(...) reruns the null checks on the strings that were read
     * back.
     */
    private AutoParcel_MatchDetailPOJO_Team_Substitutes(Parcel in) {
        this(
                ((Integer) in.readValue(CL)).intValue(),
                (String) in.readValue(CL),
                ((Integer) in.readValue(CL)).intValue(),
                (String) in.readValue(CL),
                ((Integer) in.readValue(CL)).intValue(),
                (String) in.readValue(CL),
                ((Integer) in.readValue(CL)).intValue());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each int is boxed so that writeValue tags it as an Integer, which the reading
        // constructor casts back. The flags argument is not consulted.
        dest.writeValue(Integer.valueOf(this.personOnId));
        dest.writeValue(this.personOnName);
        dest.writeValue(Integer.valueOf(this.personOffId));
        dest.writeValue(this.personOffName);
        dest.writeValue(Integer.valueOf(this.time));
        dest.writeValue(this.replacementType);
        dest.writeValue(Integer.valueOf(this.eventId));
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that no file descriptors are among the written contents.
        return 0;
    }

    /**
     * Android finds this static field by name when it unparcels an instance. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO_Team_Substitutes> CREATOR
            = new Parcelable.Creator<AutoParcel_MatchDetailPOJO_Team_Substitutes>() {
        @Override
        public AutoParcel_MatchDetailPOJO_Team_Substitutes createFromParcel(Parcel in) {
            return new AutoParcel_MatchDetailPOJO_Team_Substitutes(in);
        }

        @Override
        public AutoParcel_MatchDetailPOJO_Team_Substitutes[] newArray(int size) {
            return new AutoParcel_MatchDetailPOJO_Team_Substitutes[size];
        }
    };

    /**
     * Class loader handed to readValue. It is initialized after CREATOR, but it is read only when
     * createFromParcel runs, and by then both fields are set.
     */
    private static final ClassLoader CL = AutoParcel_MatchDetailPOJO_Team_Substitutes.class.getClassLoader();

}
