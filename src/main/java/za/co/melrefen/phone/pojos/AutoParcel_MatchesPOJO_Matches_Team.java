/*
 * Holds an immutable team record made of an int id, a name, a short name, an int score and an
 * image string. The three strings must be non-null, and the ints may take any value. Equality and
 * hashing run over all five fields, with the strings compared by content. The fields are written
 * to a Parcel in declaration order and read back in that order, so CREATOR can rebuild an equal
 * team.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_MatchesPOJO_Matches_Team extends MatchesPOJO.Matches.Team {

    private final int id;
    private final String name;
    private final String short_name;
    private final int score;
    private final String image;

    /**
     * Null checks apply to name, short_name and image in that order. The first null one aborts
     * construction with a NullPointerException naming it. An empty string is accepted.
     */
    AutoParcel_MatchesPOJO_Matches_Team(
            int id,
            String name,
            String short_name,
            int score,
            String image) {
        this.id = id;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (short_name == null) {
            throw new NullPointerException("Null short_name");
        }
        this.short_name = short_name;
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
    public String short_name() {
        return short_name;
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
                + "short_name=" + short_name + ", "
                + "score=" + score + ", "
                + "image=" + image
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any implementation of the parent type is accepted and read through its accessors, so two
        // teams that differ only in score are unequal.
        if (o instanceof MatchesPOJO.Matches.Team) {
            MatchesPOJO.Matches.Team that = (MatchesPOJO.Matches.Team) o;
            return (this.id == that.id())
                    && (this.name.equals(that.name()))
                    && (this.short_name.equals(that.short_name()))
                    && (this.score == that.score())
                    && (this.image.equals(that.image()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Applies the multiply-by-1000003-then-XOR step to each field in declaration order.
        // Example: with id 3, h goes 1 → 1000003 → 1000003 ^ 3 = 1000000, before name.hashCode()
        // is folded in.
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.short_name.hashCode();
        h *= 1000003;
        // The score is XOR-ed in raw, so a score of 0 leaves h unchanged by the XOR and affects
        // the result only through the earlier multiplication.
        h ^= this.score;
        h *= 1000003;
        h ^= this.image.hashCode();
        return h;
    }

    /**
     * The reads follow the write order of id, name, short_name, score and image. The two ints come
     * back as Integer and are unboxed here. Calling this(...) reruns the null checks on the three
     * strings.
     */
    private AutoParcel_MatchesPOJO_Matches_Team(Parcel in) {
        this(
                ((Integer) in.readValue(CL)).intValue(),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                ((Integer) in.readValue(CL)).intValue(),
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints are boxed so that writeValue records an Integer tag, which the matching cast on
        // read relies on.
        dest.writeValue(Integer.valueOf(this.id));
        dest.writeValue(this.name);
        dest.writeValue(this.short_name);
        dest.writeValue(Integer.valueOf(this.score));
        dest.writeValue(this.image);
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the contents include no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_MatchesPOJO_Matches_Team> CREATOR
            = new Parcelable.Creator<AutoParcel_MatchesPOJO_Matches_Team>() {
        @Override
        public AutoParcel_MatchesPOJO_Matches_Team createFromParcel(Parcel in) {
            return new AutoParcel_MatchesPOJO_Matches_Team(in);
        }

        @Override
        public AutoParcel_MatchesPOJO_Matches_Team[] newArray(int size) {
            return new AutoParcel_MatchesPOJO_Matches_Team[size];
        }
    };

    /**
     * Class loader passed to readValue. It is assigned during class initialization, before any
     * createFromParcel call can read it.
     */
    private static final ClassLoader CL = AutoParcel_MatchesPOJO_Matches_Team.class.getClassLoader();

}
