/*
 * Immutable Parcelable value class implementing Detail with two required strings, a name and a
 * value. Equality and hash use both fields, and a match can be any Detail. The parcel form writes
 * the fields in declaration order, and the Parcel constructor reads them back in that same order.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Detail extends Detail {

    private final String detailName;
    private final String detailValue;

    AutoParcel_Detail(
            String detailName,
            String detailValue) {
        // Nulls are refused here, so the getters, equals and hashCode dereference the fields
        // without checks for objects built through this constructor or from a parcel.
        if (detailName == null) {
            throw new NullPointerException("Null detailName");
        }
        this.detailName = detailName;
        if (detailValue == null) {
            throw new NullPointerException("Null detailValue");
        }
        this.detailValue = detailValue;
    }

    @Override
    public String detailName() {
        return detailName;
    }

    @Override
    public String detailValue() {
        return detailValue;
    }

    @Override
    public String toString() {
        return "Detail{"
                + "detailName=" + detailName + ", "
                + "detailValue=" + detailValue
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Detail) {
            Detail that = (Detail) o;
            return (this.detailName.equals(that.detailName()))
                    && (this.detailValue.equals(that.detailValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field in order: start at 1, then for each field multiply by 1000003 and xor
        // in the field's hash.
        int h = 1;
        h *= 1000003;
        h ^= this.detailName.hashCode();
        h *= 1000003;
        h ^= this.detailValue.hashCode();
        return h;
    }

    private AutoParcel_Detail(Parcel in) {
        // Reads must follow the write order in writeToParcel; swapping them would swap the name
        // and the value.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.detailName);
        dest.writeValue(this.detailValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<AutoParcel_Detail> CREATOR
            = new Parcelable.Creator<AutoParcel_Detail>() {
        @Override
        public AutoParcel_Detail createFromParcel(Parcel in) {
            return new AutoParcel_Detail(in);
        }

        @Override
        public AutoParcel_Detail[] newArray(int size) {
            return new AutoParcel_Detail[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_Detail.class.getClassLoader();

}
