/*
 * Holds a live match's tournament as an immutable value of three strings: name, slug and id. None
 * of them may be null, so equals, hashCode and toString dereference them directly. writeToParcel
 * writes the strings in that order, and the Parcel constructor reads them back in that order
 * through the checking constructor.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_StartPOJO_Live_Tournament extends StartPOJO.Live.Tournament {

    private final String name;
    private final String slug;
    private final String id;


    /**
     * Checks the arguments in parameter order, so when several are null the exception message
     * names the first one. With a null slug and a null id, for example, it reports slug.
     */
    AutoParcel_StartPOJO_Live_Tournament(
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

    @Override public String name() {
        return name;
    }

    @Override public String slug() {
        return slug;
    }

    @Override public String id() {
        return id;
    }

    @Override
    public String toString() {
        return "Tournament{"
                + "name=" + name
                + ", slug=" + slug
                + ", id=" + id
                + "}";
    }

    /**
     * Equality needs all three strings to match by String.equals against any
     * StartPOJO.Live.Tournament's accessors, so the id comparison is textual. An empty string is
     * compared like any other value.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (o instanceof StartPOJO.Live.Tournament) {
            StartPOJO.Live.Tournament that = (StartPOJO.Live.Tournament) o;
            equal = name.equals(that.name())
                    && slug.equals(that.slug())
                    && id.equals(that.id());
        } else {
            equal = false;
        }
        return equal;
    }

    /**
     * Folds the three string hashes in equals order, multiplying by 1000003 before each xor. Equal
     * tournaments therefore always hash the same.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= slug.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        return h;
    }

    //============================================================================================
    // AutoParcel
    //============================================================================================

    private static final ClassLoader CL =
            AutoParcel_StartPOJO_Live_Tournament.class.getClassLoader();

    /**
     * Each readValue returns the next string written by writeToParcel. A null slot reaches the
     * public constructor and throws NullPointerException there.
     */
    @SuppressWarnings("unchecked")
    private AutoParcel_StartPOJO_Live_Tournament(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    /**
     * The sequence name, slug, id must stay the same as in the Parcel constructor.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(slug);
        dest.writeValue(id);

    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Used when the outer live-match parcel reads its tournament entry back.
     */
    public static final Parcelable.Creator<AutoParcel_StartPOJO_Live_Tournament> CREATOR = new Parcelable.Creator<AutoParcel_StartPOJO_Live_Tournament>() {
        @Override public AutoParcel_StartPOJO_Live_Tournament createFromParcel(Parcel in) {
            return new AutoParcel_StartPOJO_Live_Tournament(in);
        }

        @Override public AutoParcel_StartPOJO_Live_Tournament[] newArray(int size) {
            return new AutoParcel_StartPOJO_Live_Tournament[size];
        }
    };

}
