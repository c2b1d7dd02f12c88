/*
 * Immutable team entry of a live score (id, names, score and image) that round-trips through an
 * Android Parcel. The constructor rejects null for the three strings, so equals and hashCode call
 * them directly. writeToParcel writes the five values in declaration order, and the private Parcel
 * constructor behind CREATOR reads them back in that same order.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_LiveScorePOJO_Team extends LiveScorePOJO.Team {

    private final int id;
    private final String name;
    private final String shortName;
    private final int score;
    private final String image;

    /**
     * Only the three strings are validated; id and score are plain ints, so negative values are
     * kept as given.
     */
    AutoParcel_LiveScorePOJO_Team(
            int id,
            String name,
            String shortName,
            int score,
            String image) {
        this.id = id;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (shortName == null) {
            throw new NullPointerException("Null shortName");
        }
        this.shortName = shortName;
        this.score = score;
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String shortName() {
        return shortName;
    }

    @Override
    public int score() {
        return score;
    }

    @Override
    public String image() {
        return image;
    }

    @Override
    public String toString() {
        return "Team{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "shortName=" + shortName + ", "
                + "score=" + score + ", "
                + "image=" + image
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LiveScorePOJO.Team implementation with the same five values counts as equal, because
        // the other object is read through its accessors.
        if (o instanceof LiveScorePOJO.Team) {
            LiveScorePOJO.Team that = (LiveScorePOJO.Team) o;
            return (this.id == that.id())
                    && (this.name.equals(that.name()))
                    && (this.shortName.equals(that.shortName()))
                    && (this.score == that.score())
                    && (this.image.equals(that.image()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply by 1000003, then XOR in the next field, in the same order equals compares. With
        // id 0 the first XOR leaves 1000003 unchanged.
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.shortName.hashCode();
        h *= 1000003;
        h ^= this.score;
        h *= 1000003;
        h ^= this.image.hashCode();
        return h;
    }

    /**
     * Reads the five values in exactly the order writeToParcel wrote them. The two Integer reads
     * are unboxed into the int parameters.
     */
    private AutoParcel_LiveScorePOJO_Team(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.shortName);
        dest.writeValue(this.score);
        dest.writeValue(this.image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_LiveScorePOJO_Team> CREATOR
            = new Parcelable.Creator<AutoParcel_LiveScorePOJO_Team>() {
        @Override
        public AutoParcel_LiveScorePOJO_Team createFromParcel(Parcel in) {
            return new AutoParcel_LiveScorePOJO_Team(in);
        }

        @Override
        public AutoParcel_LiveScorePOJO_Team[] newArray(int size) {
            return new AutoParcel_LiveScorePOJO_Team[size];
        }
    };

    /**
     * Passed to readValue when restoring. It is used only after class initialisation, so its
     * position after CREATOR is harmless.
     */
    private static final ClassLoader CL = AutoParcel_LiveScorePOJO_Team.class.getClassLoader();

}
