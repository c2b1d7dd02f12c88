/*
 * Immutable pair of an official's type and name that can be parcelled. Both strings must be
 * non-null at construction. Equality and hashing use both of them, and the parcel form writes type
 * then name, which the private Parcel constructor behind CREATOR reads back in the same order.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_MatchDetailPOJO_Officials extends MatchDetailPOJO.Officials {

    private final String type;
    private final String name;

    AutoParcel_MatchDetailPOJO_Officials(
            String type,
            String name) {
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return "Officials{"
                + "type=" + type + ", "
                + "name=" + name
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any MatchDetailPOJO.Officials through its accessors, so two officials
        // are equal only when both type and name match exactly.
        if (o instanceof MatchDetailPOJO.Officials) {
            MatchDetailPOJO.Officials that = (MatchDetailPOJO.Officials) o;
            return (this.type.equals(that.type()))
                    && (this.name.equals(that.name()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Two rounds of multiply by 1000003 and XOR, first type's hash and then name's, so
        // swapping the two strings generally changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        return h;
    }

    private AutoParcel_MatchDetailPOJO_Officials(Parcel in) {
        // Order matters here: both values are Strings, so reading name before type would swap them
        // without any cast failing.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.type);
        dest.writeValue(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO_Officials> CREATOR
            = new Parcelable.Creator<AutoParcel_MatchDetailPOJO_Officials>() {
        @Override
        public AutoParcel_MatchDetailPOJO_Officials createFromParcel(Parcel in) {
            return new AutoParcel_MatchDetailPOJO_Officials(in);
        }

        @Override
        public AutoParcel_MatchDetailPOJO_Officials[] newArray(int size) {
            return new AutoParcel_MatchDetailPOJO_Officials[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_MatchDetailPOJO_Officials.class.getClassLoader();

}
