/*
 * Holds one scoring event for a team as an immutable value: a type string, event id, time, person
 * id and four name strings. Instances come from the package-private constructor, which refuses
 * null strings, or from CREATOR, which rebuilds them from a Parcel in the same order writeToParcel
 * writes. equals and hashCode walk the same eight fields in the same sequence, so equal scorers
 * hash alike.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_MatchDetailPOJO_Team_Scorers extends MatchDetailPOJO.Team.Scorers {

    private final String type;
    private final int eventId;
    private final int time;
    private final int personId;
    private final String name;
    private final String surname;
    private final String combinedName;
    private final String displayName;

    /**
     * The first null string, checked in declaration order, throws NullPointerException naming it;
     * for example, a null displayName with every other field set fails with "Null displayName".
     * Empty strings pass, and the ints are not range-checked.
     */
    AutoParcel_MatchDetailPOJO_Team_Scorers(
            String type,
            int eventId,
            int time,
            int personId,
            String name,
            String surname,
            String combinedName,
            String displayName) {
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.eventId = eventId;
        this.time = time;
        this.personId = personId;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (surname == null) {
            throw new NullPointerException("Null surname");
        }
        this.surname = surname;
        if (combinedName == null) {
            throw new NullPointerException("Null combinedName");
        }
        this.combinedName = combinedName;
        if (displayName == null) {
            throw new NullPointerException("Null displayName");
        }
        this.displayName = displayName;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public int eventId() {
        return eventId;
    }

    @Override
    public int time() {
        return time;
    }

    @Override
    public int personId() {
        return personId;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String surname() {
        return surname;
    }

    @Override
    public String combinedName() {
        return combinedName;
    }

    @Override
    public String displayName() {
        return displayName;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order. Because null strings are refused at
        // construction, "null" never appears here.
        return "Scorers{"
                + "type=" + type + ", "
                + "eventId=" + eventId + ", "
                + "time=" + time + ", "
                + "personId=" + personId + ", "
                + "name=" + name + ", "
                + "surname=" + surname + ", "
                + "combinedName=" + combinedName + ", "
                + "displayName=" + displayName
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any MatchDetailPOJO.Team.Scorers through its accessors, so another
        // implementation with the same values counts as equal. A null argument returns false.
        if (o instanceof MatchDetailPOJO.Team.Scorers) {
            MatchDetailPOJO.Team.Scorers that = (MatchDetailPOJO.Team.Scorers) o;
            return (this.type.equals(that.type()))
                    && (this.eventId == that.eventId())
                    && (this.time == that.time())
                    && (this.personId == that.personId())
                    && (this.name.equals(that.name()))
                    && (this.surname.equals(that.surname()))
                    && (this.combinedName.equals(that.combinedName()))
                    && (this.displayName.equals(that.displayName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds fields in the order equals checks them; overflow wraps silently. Example: a type
        // of "T" hashes to 84, so h moves from 1 to 1000003 and XORs to 999959 before eventId is
        // mixed in.
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.eventId;
        h *= 1000003;
        h ^= this.time;
        h *= 1000003;
        h ^= this.personId;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.surname.hashCode();
        h *= 1000003;
        h ^= this.combinedName.hashCode();
        h *= 1000003;
        h ^= this.displayName.hashCode();
        return h;
    }

    /**
     * Android's Parcel code finds this public static field to recreate scorers, for instance as
     * elements of a team's scorers list; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO_Team_Scorers> CREATOR = new Parcelable.Creator<AutoParcel_MatchDetailPOJO_Team_Scorers>() {
        @Override
        public AutoParcel_MatchDetailPOJO_Team_Scorers createFromParcel(Parcel in) {
            return new AutoParcel_MatchDetailPOJO_Team_Scorers(in);
        }

        @Override
        public AutoParcel_MatchDetailPOJO_Team_Scorers[] newArray(int size) {
            return new AutoParcel_MatchDetailPOJO_Team_Scorers[size];
        }
    };

    /**
     * Given to readValue so classes met while unparceling are loaded through this class's loader.
     */
    private static final ClassLoader CL = AutoParcel_MatchDetailPOJO_Team_Scorers.class.getClassLoader();

    /**
     * Reads type, eventId, time, personId and then four strings, which is the exact order
     * writeToParcel uses. The Cards layout reads time before eventId, so the two must not be mixed
     * up. Unboxing a null Integer here throws NullPointerException.
     */
    private AutoParcel_MatchDetailPOJO_Team_Scorers(Parcel in) {
        this((String) in.readValue(CL),
            ((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue(),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must have a matching read at the same position in the parcel constructor; the
        // ints are boxed to Integer by writeValue's Object parameter.
        dest.writeValue(type);
        dest.writeValue(eventId);
        dest.writeValue(time);
        dest.writeValue(personId);
        dest.writeValue(name);
        dest.writeValue(surname);
        dest.writeValue(combinedName);
        dest.writeValue(displayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
