/*
 * Pairs a favourite's name with its value as an immutable, parcelable record in which both strings
 * are required. Instances are compared, hashed and printed from those two fields. A PlayerPOJO
 * favourites list holding elements of this class rebuilds each of them through this CREATOR when a
 * player is restored.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PlayerPOJO_Favourites extends PlayerPOJO.Favourites {

    private final String name;

    private final String value;

    AutoParcel_PlayerPOJO_Favourites(
            String name,
            String value) {
        // name is checked before value, so when both are null the message names name.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return "Favourites{"
                + "name=" + name + ", "
                + "value=" + value
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality needs both strings to match exactly, case included, and works against any
        // Favourites subtype through its accessors.
        if (o instanceof PlayerPOJO.Favourites) {
            PlayerPOJO.Favourites that = (PlayerPOJO.Favourites) o;
            return (this.name.equals(that.name())
                    && this.value.equals(that.value()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Two-step form of the 1000003 multiply-and-XOR hash; name is multiplied by 1000003 once
        // more than value, so swapping the two strings generally changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.value.hashCode();
        return h;
    }

    //Parcelable implementation
    private static final ClassLoader CL = AutoParcel_PlayerPOJO_Favourites.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcel_PlayerPOJO_Favourites> CREATOR
            = new Parcelable.Creator<AutoParcel_PlayerPOJO_Favourites>() {

        @Override
        public AutoParcel_PlayerPOJO_Favourites createFromParcel(Parcel in) {
            return new AutoParcel_PlayerPOJO_Favourites(in);
        }

        @Override
        public AutoParcel_PlayerPOJO_Favourites[] newArray(int size) {
            return new AutoParcel_PlayerPOJO_Favourites[size];
        }
    };

    private AutoParcel_PlayerPOJO_Favourites(Parcel in) {
		// Reads name and then value, the order writeToParcel writes them; a null from the parcel
		// fails the public constructor's check.
		this(
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.name);
		dest.writeValue(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
