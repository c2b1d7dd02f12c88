/*
 * Immutable tournament descriptor of name, slug and id, all strings, that round-trips through an
 * Android Parcel. The constructor refuses null for each string, so equals and hashCode call into
 * them directly. writeToParcel writes name, slug and id in that order, and the private Parcel
 * constructor used by CREATOR reads them back in the same order.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_LiveScorePOJO_Tournament extends LiveScorePOJO.Tournament {

    private final String name;
    private final String slug;
    /**
     * Here the id is a String, unlike the int ids of the team and live score values.
     */
    private final String id;

    AutoParcel_LiveScorePOJO_Tournament(
            String name,
            String slug,
            String id) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (slug == null) {
            throw new NullPointerException("Null slug");
        }
        this.slug = slug;
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String slug() {
        return slug;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return "Tournament{"
                + "name=" + name + ", "
                + "slug=" + slug + ", "
                + "id=" + id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LiveScorePOJO.Tournament) {
            LiveScorePOJO.Tournament that = (LiveScorePOJO.Tournament) o;
            // All three strings must match by String.equals, so any difference in case or
            // whitespace makes two tournaments unequal.
            return (this.name.equals(that.name()))
                    && (this.slug.equals(that.slug()))
                    && (this.id.equals(that.id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR fold over the three string hashes, in the same order equals compares
        // them.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.slug.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        return h;
    }

    /**
     * If the order changes on either side, name, slug and id are silently exchanged: all three are
     * Strings, so no cast fails.
     */
    private AutoParcel_LiveScorePOJO_Tournament(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.name);
        dest.writeValue(this.slug);
        dest.writeValue(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_LiveScorePOJO_Tournament> CREATOR
            = new Parcelable.Creator<AutoParcel_LiveScorePOJO_Tournament>() {
        @Override
        public AutoParcel_LiveScorePOJO_Tournament createFromParcel(Parcel in) {
            return new AutoParcel_LiveScorePOJO_Tournament(in);
        }

        @Override
        public AutoParcel_LiveScorePOJO_Tournament[] newArray(int size) {
            return new AutoParcel_LiveScorePOJO_Tournament[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_LiveScorePOJO_Tournament.class.getClassLoader();

}
