/*
 * Holds an immutable tournament described by three non-null strings: name, slug and id. Equality
 * and hashing compare all three strings. The strings are written to a Parcel in declaration order
 * and read back in the same order, so CREATOR can rebuild an equal instance.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_MatchDetailPOJO_Tournament extends MatchDetailPOJO.Tournament {

    private final String name;
    private final String slug;
    private final String id;

    AutoParcel_MatchDetailPOJO_Tournament(
            String name,
            String slug,
            String id) {
        // Each string is checked in declaration order, so when several are null the exception
        // names the first one. An empty string passes the check.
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
        // Any implementation of the parent type with the same three strings counts as equal,
        // because the other side is read through its accessors.
        if (o instanceof MatchDetailPOJO.Tournament) {
            MatchDetailPOJO.Tournament that = (MatchDetailPOJO.Tournament) o;
            return (this.name.equals(that.name()))
                    && (this.slug.equals(that.slug()))
                    && (this.id.equals(that.id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each string's hash, in the same order as equals.
        // Example: the first step turns h from 1 into 1000003, and then name.hashCode() is XOR-ed
        // in before slug is folded.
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
     * Reads name, slug and id in the order they were written. Delegating to the main constructor
     * means a null read back still throws.
     */
    private AutoParcel_MatchDetailPOJO_Tournament(Parcel in) {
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
        // Returning 0 tells Android that the contents include no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO_Tournament> CREATOR
            = new Parcelable.Creator<AutoParcel_MatchDetailPOJO_Tournament>() {
        @Override
        public AutoParcel_MatchDetailPOJO_Tournament createFromParcel(Parcel in) {
            return new AutoParcel_MatchDetailPOJO_Tournament(in);
        }

        @Override
        public AutoParcel_MatchDetailPOJO_Tournament[] newArray(int size) {
            return new AutoParcel_MatchDetailPOJO_Tournament[size];
        }
    };

    /**
     * Used only by the Parcel constructor to resolve the classes of the values it reads. It is set
     * before any createFromParcel call can use it.
     */
    private static final ClassLoader CL = AutoParcel_MatchDetailPOJO_Tournament.class.getClassLoader();

}
