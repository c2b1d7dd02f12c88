/*
 * Holds one card entry for a team as an immutable value: a card type string, a time, event and
 * person ids, and four name strings. It is built either through the package-private constructor,
 * which rejects any null string, or from a Parcel via CREATOR, which reads the eight fields back
 * in the order writeToParcel wrote them. equals and hashCode use those same eight fields in the
 * same order, keeping them consistent.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_MatchDetailPOJO_Team_Cards extends MatchDetailPOJO.Team.Cards {

    private final String cardType;
    private final int time;
    private final int eventId;
    private final int personId;
    private final String name;
    private final String surname;
    private final String combinedName;
    private final String displayName;

    /**
     * Strings are checked in declaration order, and the first null throws NullPointerException
     * with its field name, so a missing surname alone fails with "Null surname". Empty strings are
     * accepted. The three ints are stored without range checks, so negative times or ids pass
     * unchanged.
     */
    AutoParcel_MatchDetailPOJO_Team_Cards(
            String cardType,
            int time,
            int eventId,
            int personId,
            String name,
            String surname,
            String combinedName,
            String displayName) {
        if (cardType == null) {
            throw new NullPointerException("Null cardType");
        }
        this.cardType = cardType;
        this.time = time;
        this.eventId = eventId;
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
    public String cardType() {
        return cardType;
    }

    @Override
    public int time() {
        return time;
    }

    @Override
    public int eventId() {
        return eventId;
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
        // All eight fields appear in declaration order. Null cannot show up here because the
        // constructors reject null strings.
        return "Cards{"
                + "cardType=" + cardType + ", "
                + "time=" + time + ", "
                + "eventId=" + eventId + ", "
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
        // Any MatchDetailPOJO.Team.Cards is comparable, not only this class, with values read
        // through its accessors. A null argument fails instanceof and returns false.
        if (o instanceof MatchDetailPOJO.Team.Cards) {
            MatchDetailPOJO.Team.Cards that = (MatchDetailPOJO.Team.Cards) o;
            return (this.cardType.equals(that.cardType()))
                    && (this.time == that.time())
                    && (this.eventId == that.eventId())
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
        // Same multiply-then-XOR scheme as equals' field order, with int overflow wrapping.
        // Example: a card type of "A" hashes to 65, so h goes from 1 to 1000003 and then XORs to
        // 999938 before time is folded in.
        int h = 1;
        h *= 1000003;
        h ^= this.cardType.hashCode();
        h *= 1000003;
        h ^= this.time;
        h *= 1000003;
        h ^= this.eventId;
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
     * Required public static hook that Android uses to recreate cards from a Parcel, including as
     * elements of a team's cards list.
     */
    public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO_Team_Cards> CREATOR = new Parcelable.Creator<AutoParcel_MatchDetailPOJO_Team_Cards>() {
        @Override
        public AutoParcel_MatchDetailPOJO_Team_Cards createFromParcel(Parcel in) {
            return new AutoParcel_MatchDetailPOJO_Team_Cards(in);
        }

        @Override
        public AutoParcel_MatchDetailPOJO_Team_Cards[] newArray(int size) {
            return new AutoParcel_MatchDetailPOJO_Team_Cards[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_MatchDetailPOJO_Team_Cards.class.getClassLoader();

    /**
     * The read order is cardType, then time, eventId and personId, then four strings. The scorer
     * layout puts eventId before time, so the two parcel formats are not interchangeable. A null
     * where an int is expected throws NullPointerException on unboxing.
     */
    private AutoParcel_MatchDetailPOJO_Team_Cards(Parcel in) {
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
        // Must stay in step with the parcel-reading constructor: adding, removing or reordering a
        // write needs the same change there.
        dest.writeValue(cardType);
        dest.writeValue(time);
        dest.writeValue(eventId);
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
