/*
 * Holds one team of a live match as an immutable value: numeric id, name, short name, score and
 * image string. Construction rejects null strings, so equals, hashCode and toString call methods
 * on them without guards. writeToParcel emits the five values in field order. The Parcel
 * constructor reads them back in that order and passes them through the checking constructor.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_StartPOJO_Live_Team extends StartPOJO.Live.Team {

    private final int id;
    private final String name;
    private final String short_name;
    private final int score;
    private final String image;


    /**
     * id and score accept any int, including zero. Empty strings pass, because only null is
     * rejected.
     */
    AutoParcel_StartPOJO_Live_Team(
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

    @Override public int id() {
        return id;
    }

    @Override public String name() {
        return name;
    }

    @Override public String short_name() {
        return short_name;
    }

    @Override public int score() {
        return score;
    }

    @Override public String image() {
        return image;
    }

    @Override
    public String toString() {
        return "Team{"
                + "id=" + id
                + ", name=" + name
                + ", short_name=" + short_name
                + ", score=" + score
                + ", image=" + image
                + "}";
    }

    /**
     * Matches any StartPOJO.Live.Team by its accessor values, and all five must agree. The same
     * team with a different score is therefore unequal, and so is one with a changed image string.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (o instanceof StartPOJO.Live.Team) {
            StartPOJO.Live.Team that = (StartPOJO.Live.Team) o;
            equal = id == that.id()
                    && name.equals(that.name())
                    && short_name.equals(that.short_name())
                    && score == that.score()
                    && image.equals(that.image());
        } else {
            equal = false;
        }
        return equal;
    }

    /**
     * Uses the same multiply-by-1000003-then-xor fold, in equals order. For example, a team with
     * id 0 gives h = 1000003 ^ 0 = 1000003 before the name's hash is mixed in.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= short_name.hashCode();
        h *= 1000003;
        h ^= score;
        h *= 1000003;
        h ^= image.hashCode();
        return h;
    }

    //============================================================================================
    // AutoParcel
    //============================================================================================

    private static final ClassLoader CL =
            AutoParcel_StartPOJO_Live_Team.class.getClassLoader();

    /**
     * Reads in the same order as writeToParcel: id, name, short_name, score, image. A null Integer
     * slot fails when it is unboxed, and a null string fails in the public constructor.
     */
    @SuppressWarnings("unchecked")
    private AutoParcel_StartPOJO_Live_Team(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    /**
     * The order of these writes is the contract the Parcel constructor relies on. If a field is
     * added or reordered here, the read side must change the same way.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(short_name);
        dest.writeValue(score);
        dest.writeValue(image);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Returns an instance rebuilt from the parcel's current position. newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<AutoParcel_StartPOJO_Live_Team> CREATOR = new Parcelable.Creator<AutoParcel_StartPOJO_Live_Team>() {
        @Override public AutoParcel_StartPOJO_Live_Team createFromParcel(Parcel in) {
            return new AutoParcel_StartPOJO_Live_Team(in);
        }

        @Override public AutoParcel_StartPOJO_Live_Team[] newArray(int size) {
            return new AutoParcel_StartPOJO_Live_Team[size];
        }
    };

}
