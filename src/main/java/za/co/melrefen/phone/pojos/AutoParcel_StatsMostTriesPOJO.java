/*
 * Holds one player entry for a most-tries statistic as an immutable value: a string id, a name and
 * an int tries count. Null id or name is rejected at construction, so the value methods use them
 * unguarded. writeToParcel writes id, name and tries in that order, and the Parcel constructor
 * reads them back in that same order through the checking constructor, so received data meets the
 * same rules.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_StatsMostTriesPOJO extends StatsMostTriesPOJO {

    private final String id;
    private final String name;
    private final int tries;


    /**
     * id is checked before name, so when both are null the message names id. tries accepts any int
     * value.
     */
    AutoParcel_StatsMostTriesPOJO(
            String id,
            String name,
            int tries) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.tries = tries;
    }

    @Override public String id() {
        return id;
    }

    @Override public String name() {
        return name;
    }

    @Override public int tries() {
        return tries;
    }

    @Override
    public String toString() {
        return "StatsMostTriesPOJO{"
                + "id=" + id
                + ", name=" + name
                + ", tries=" + tries
                + "}";
    }

    /**
     * Matches any StatsMostTriesPOJO whose accessors return the same id, name and tries. A record
     * with equal names but different id strings is unequal.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (o instanceof StatsMostTriesPOJO) {
            StatsMostTriesPOJO that = (StatsMostTriesPOJO) o;
            equal = id.equals(that.id())
                    && name.equals(that.name())
                    && tries == that.tries();
        } else {
            equal = false;
        }
        return equal;
    }

    /**
     * Multiplies by 1000003 and then xors in id, name and tries. For example, a tries of 5 flips
     * the low bits of the final product, 0101, after the last multiply.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= tries;
        return h;
    }

    //============================================================================================
    // AutoParcel
    //============================================================================================

    private static final ClassLoader CL =
            AutoParcel_StatsMostTriesPOJO.class.getClassLoader();

    /**
     * Reads the slots in write order: id, name, tries. A missing Integer throws on unboxing, and a
     * null string throws in the public constructor.
     */
    @SuppressWarnings("unchecked")
    private AutoParcel_StatsMostTriesPOJO(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL)
        );
    }

    /**
     * The write order here must match the reads in the Parcel constructor.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(tries);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an entry from a parcel, and newArray returns an empty array of the given size.
     */
    public static final Parcelable.Creator<AutoParcel_StatsMostTriesPOJO> CREATOR = new Parcelable.Creator<AutoParcel_StatsMostTriesPOJO>() {
        @Override public AutoParcel_StatsMostTriesPOJO createFromParcel(Parcel in) {
            return new AutoParcel_StatsMostTriesPOJO(in);
        }

        @Override public AutoParcel_StatsMostTriesPOJO[] newArray(int size) {
            return new AutoParcel_StatsMostTriesPOJO[size];
        }
    };

}
