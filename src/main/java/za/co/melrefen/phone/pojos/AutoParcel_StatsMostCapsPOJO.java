/*
 * Holds one player entry for a most-caps statistic as an immutable value: a string id, a name and
 * an int caps count. Null id or name is rejected at construction, so equals, hashCode and toString
 * dereference them directly. writeToParcel writes id, name and caps in that order, and the Parcel
 * constructor reads them back in that order through the checking constructor.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_StatsMostCapsPOJO extends StatsMostCapsPOJO {

    private final String id;
    private final String name;
    private final int caps;


    /**
     * id is checked before name, so if both are null the message says "Null id". caps accepts any
     * int, including zero or negative.
     */
    AutoParcel_StatsMostCapsPOJO(
            String id,
            String name,
            int caps) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.caps = caps;
    }

    @Override public String id() {
        return id;
    }

    @Override public String name() {
        return name;
    }

    @Override public int caps() {
        return caps;
    }

    @Override
    public String toString() {
        return "StatsMostCapsPOJO{"
                + "id=" + id
                + ", name=" + name
                + ", caps=" + caps
                + "}";
    }

    /**
     * Equal to any StatsMostCapsPOJO with the same id string, name and caps count, read through
     * its accessors. The same player with a different caps count is therefore unequal.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (o instanceof StatsMostCapsPOJO) {
            StatsMostCapsPOJO that = (StatsMostCapsPOJO) o;
            equal = id.equals(that.id())
                    && name.equals(that.name())
                    && caps == that.caps();
        } else {
            equal = false;
        }
        return equal;
    }

    /**
     * Folds id, name and caps with the multiply-by-1000003-then-xor pattern. For example, after id
     * and name, a caps of 0 leaves the xor step unchanged, so only the final multiply contributes.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= caps;
        return h;
    }

    //============================================================================================
    // AutoParcel
    //============================================================================================

    private static final ClassLoader CL =
            AutoParcel_StatsMostCapsPOJO.class.getClassLoader();

    /**
     * Reads id, name, caps in write order. A null caps slot throws on unboxing.
     */
    @SuppressWarnings("unchecked")
    private AutoParcel_StatsMostCapsPOJO(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL)
        );
    }

    /**
     * Must stay in the same order as the Parcel constructor's reads.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(caps);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an entry from a parcel, and newArray allocates an empty array of the requested
     * size.
     */
    public static final Parcelable.Creator<AutoParcel_StatsMostCapsPOJO> CREATOR = new Parcelable.Creator<AutoParcel_StatsMostCapsPOJO>() {
        @Override public AutoParcel_StatsMostCapsPOJO createFromParcel(Parcel in) {
            return new AutoParcel_StatsMostCapsPOJO(in);
        }

        @Override public AutoParcel_StatsMostCapsPOJO[] newArray(int size) {
            return new AutoParcel_StatsMostCapsPOJO[size];
        }
    };

}
