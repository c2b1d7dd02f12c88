/*
 * Holds a tournament as an immutable record of three required strings (name, slug and id), with
 * value semantics and Android Parcel support. The three-argument constructor rejects nulls.
 * equals, hashCode and toString all derive from the same three fields. Flattening goes through
 * writeToParcel, which writes the fields in a fixed order. Restoring goes through CREATOR into a
 * private constructor that reads them back in that order and passes them through the same null
 * checks.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_MatchesPOJO_Matches_Tournament extends MatchesPOJO.Matches.Tournament {

    private final String name;

    private final String slug;

    private final String id;

    AutoParcel_MatchesPOJO_Matches_Tournament(
            String name,
            String slug,
            String id) {
        // Checks run in parameter order, so when several arguments are null the exception names
        // the first one: name, then slug, then id.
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
        // Any Tournament subtype is accepted, not only this class, and the comparison goes through
        // the other object's accessors rather than its fields.
        if (o instanceof MatchesPOJO.Matches.Tournament) {
            MatchesPOJO.Matches.Tournament that = (MatchesPOJO.Matches.Tournament) o;
            return (this.name.equals(that.name())
                    && this.slug.equals(that.slug())
                    && this.id.equals(that.id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting at 1, each field multiplies h by 1000003 and then XORs in that field's hash, so
        // the result depends on field order; int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.slug.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        return h;
    }

    //Parcelable implementation
    private static final ClassLoader CL = AutoParcel_MatchesPOJO_Matches_Tournament.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcel_MatchesPOJO_Matches_Tournament> CREATOR
            = new Parcelable.Creator<AutoParcel_MatchesPOJO_Matches_Tournament>() {

        @Override
        public AutoParcel_MatchesPOJO_Matches_Tournament createFromParcel(Parcel in) {
            return new AutoParcel_MatchesPOJO_Matches_Tournament(in);
        }

        @Override
        public AutoParcel_MatchesPOJO_Matches_Tournament[] newArray(int size) {
            return new AutoParcel_MatchesPOJO_Matches_Tournament[size];
        }
    };

    private AutoParcel_MatchesPOJO_Matches_Tournament(Parcel in) {
		// Reads the three values back in the order writeToParcel writes them; a null read from the
		// parcel reaches the public constructor and throws NullPointerException there.
		this(
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes must stay in step with the reads in the Parcel constructor, or
		// values land in the wrong fields.
		dest.writeValue(this.name);
		dest.writeValue(this.slug);
		dest.writeValue(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
