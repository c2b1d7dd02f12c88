/*
 * Immutable Parcelable value class implementing ImagePOJO with id, description, url, thumbnail and
 * an int order. Description is the only field allowed to be null, so equals, hashCode and toString
 * handle it apart from the other strings, which the constructor requires to be non-null. Parcels
 * carry the five values in declaration order, with order boxed as an Integer.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_ImagePOJO extends ImagePOJO {

    private final String id;
    private final String description;
    private final String url;
    private final String thumbnail;
    private final int order;

    AutoParcel_ImagePOJO(
            String id,
            String description,
            String url,
            String thumbnail,
            int order) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        // Description skips the null check and is the only optional field.
        this.description = description;
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        if (thumbnail == null) {
            throw new NullPointerException("Null thumbnail");
        }
        this.thumbnail = thumbnail;
        this.order = order;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String thumbnail() {
        return thumbnail;
    }

    @Override
    public int order() {
        return order;
    }

    @Override
    public String toString() {
        return "ImagePOJO{"
                + "id=" + id + ", "
                + "description=" + description + ", "
                + "url=" + url + ", "
                + "thumbnail=" + thumbnail + ", "
                + "order=" + order
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ImagePOJO) {
            ImagePOJO that = (ImagePOJO) o;
            // Two null descriptions compare as equal; the other strings use equals directly, and
            // order compares by value.
            return (this.id.equals(that.id()))
                    && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
                    && (this.url.equals(that.url()))
                    && (this.thumbnail.equals(that.thumbnail()))
                    && (this.order == that.order());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        // A null description adds 0 to the hash, so it can collide with a string whose hash is 0
        // while the two objects stay unequal.
        h ^= (description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        h ^= this.thumbnail.hashCode();
        h *= 1000003;
        // The int order is xored in directly as its own hash.
        h ^= this.order;
        return h;
    }

    private AutoParcel_ImagePOJO(Parcel in) {
        // Reads follow the write order; order comes back as an Integer and is unboxed into the int
        // parameter.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.description);
        dest.writeValue(this.url);
        dest.writeValue(this.thumbnail);
        // Autoboxed to Integer, so writeValue tags it as an integer for the matching read.
        dest.writeValue(this.order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_ImagePOJO> CREATOR
            = new Parcelable.Creator<AutoParcel_ImagePOJO>() {
        @Override
        public AutoParcel_ImagePOJO createFromParcel(Parcel in) {
            return new AutoParcel_ImagePOJO(in);
        }

        @Override
        public AutoParcel_ImagePOJO[] newArray(int size) {
            return new AutoParcel_ImagePOJO[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_ImagePOJO.class.getClassLoader();

}
