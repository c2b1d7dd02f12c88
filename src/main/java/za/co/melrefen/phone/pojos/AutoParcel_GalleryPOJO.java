/*
 * Immutable Parcelable value class implementing GalleryPOJO with five required strings: id,
 * creation date, description, headline and thumbnail. The constructor checks every field for null.
 * Equality compares all five against any GalleryPOJO, and the hash folds them in the same order.
 * Parcels carry the five values in declaration order, and the private Parcel constructor reads
 * them back in that order before running the same null checks.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_GalleryPOJO extends GalleryPOJO {

    private final String id;
    private final String dateCreated;
    private final String description;
    private final String headline;
    private final String thumbnail;

    AutoParcel_GalleryPOJO(
            String id,
            String dateCreated,
            String description,
            String headline,
            String thumbnail) {
        // Each check runs before its field is set, so the first null argument names itself in the
        // exception message and no object is made.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (dateCreated == null) {
            throw new NullPointerException("Null dateCreated");
        }
        this.dateCreated = dateCreated;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        if (headline == null) {
            throw new NullPointerException("Null headline");
        }
        this.headline = headline;
        if (thumbnail == null) {
            throw new NullPointerException("Null thumbnail");
        }
        this.thumbnail = thumbnail;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String dateCreated() {
        return dateCreated;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String headline() {
        return headline;
    }

    @Override
    public String thumbnail() {
        return thumbnail;
    }

    @Override
    public String toString() {
        // The label uses the abstract type's name, not this class's name.
        return "GalleryPOJO{"
                + "id=" + id + ", "
                + "dateCreated=" + dateCreated + ", "
                + "description=" + description + ", "
                + "headline=" + headline + ", "
                + "thumbnail=" + thumbnail
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparison goes through the abstract type's getters, so any GalleryPOJO with equal
        // fields is equal, whatever its class.
        if (o instanceof GalleryPOJO) {
            GalleryPOJO that = (GalleryPOJO) o;
            return (this.id.equals(that.id()))
                    && (this.dateCreated.equals(that.dateCreated()))
                    && (this.description.equals(that.description()))
                    && (this.headline.equals(that.headline()))
                    && (this.thumbnail.equals(that.thumbnail()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash equal: start at 1, then for each
        // field multiply by 1000003 and xor in its hash, with int overflow wrapping.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.dateCreated.hashCode();
        h *= 1000003;
        h ^= this.description.hashCode();
        h *= 1000003;
        h ^= this.headline.hashCode();
        h *= 1000003;
        h ^= this.thumbnail.hashCode();
        return h;
    }

    private AutoParcel_GalleryPOJO(Parcel in) {
        // Makes five reads in the order writeToParcel writes, each cast to String; a parcel
        // holding null for any field fails the constructor's checks.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.dateCreated);
        dest.writeValue(this.description);
        dest.writeValue(this.headline);
        dest.writeValue(this.thumbnail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances, and newArray makes typed
     * arrays for parcelled lists.
     */
    public static final Parcelable.Creator<AutoParcel_GalleryPOJO> CREATOR
            = new Parcelable.Creator<AutoParcel_GalleryPOJO>() {
        @Override
        public AutoParcel_GalleryPOJO createFromParcel(Parcel in) {
            return new AutoParcel_GalleryPOJO(in);
        }

        @Override
        public AutoParcel_GalleryPOJO[] newArray(int size) {
            return new AutoParcel_GalleryPOJO[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_GalleryPOJO.class.getClassLoader();

}
