/*
 * Holds one team's side of a match detail as an immutable value: two ids, two name strings, a
 * score, a Stats object, lists of scorers, substitutes, cards and players, and an image string.
 * Instances come either from the package-private constructor, which rejects null references, or
 * from CREATOR, which reads a Parcel back in exactly the field order writeToParcel writes. equals,
 * hashCode and toString all cover the same eleven fields, so two teams that compare equal also
 * hash alike.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class AutoParcel_MatchDetailPOJO_Team extends MatchDetailPOJO.Team {

    private final int id;
    private final int team_id;
    private final String name;
    private final String shortName;
    private final int score;
    private final MatchDetailPOJO.Team.Stats stats;
    /**
     * The list fields keep the references handed to the constructor rather than copies, so
     * changing a list after construction changes what the accessors return and what equals and
     * hashCode compute.
     */
    private final ArrayList<MatchDetailPOJO.Team.Scorers> scorers;
    private final ArrayList<MatchDetailPOJO.Team.Substitutes> substitutes;
    private final ArrayList<MatchDetailPOJO.Team.Cards> cards;
    private final String image;
    private final ArrayList<PlayerPOJO> players;

    /**
     * Reference arguments are checked in declaration order, and the first null throws
     * NullPointerException naming that field. For example, a valid name with a null stats fails
     * with "Null stats". Empty strings and empty lists pass, and the int arguments need no check.
     */
    AutoParcel_MatchDetailPOJO_Team(
            int id,
            int team_id,
            String name,
            String shortName,
            int score,
            MatchDetailPOJO.Team.Stats stats,
            ArrayList<MatchDetailPOJO.Team.Scorers> scorers,
            ArrayList<MatchDetailPOJO.Team.Substitutes> substitutes,
            ArrayList<MatchDetailPOJO.Team.Cards> cards,
            String image,
            ArrayList<PlayerPOJO> players) {
        this.id = id;
        this.team_id = team_id;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (shortName == null) {
            throw new NullPointerException("Null shortName");
        }
        this.shortName = shortName;
        this.score = score;
        if (stats == null) {
            throw new NullPointerException("Null stats");
        }
        this.stats = stats;
        if (scorers == null) {
            throw new NullPointerException("Null scorers");
        }
        this.scorers = scorers;
        if (substitutes == null) {
            throw new NullPointerException("Null substitutes");
        }
        this.substitutes = substitutes;
        if (cards == null) {
            throw new NullPointerException("Null cards");
        }
        this.cards = cards;
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        if (players == null) {
            throw new NullPointerException("Null players");
        }
        this.players = players;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public int team_id() {
        return team_id;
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
    public MatchDetailPOJO.Team.Stats stats() {
        return stats;
    }

    @Override
    public ArrayList<MatchDetailPOJO.Team.Scorers> scorers() {
        return scorers;
    }

    @Override
    public ArrayList<MatchDetailPOJO.Team.Substitutes> substitutes() {
        return substitutes;
    }

    @Override
    public ArrayList<MatchDetailPOJO.Team.Cards> cards() {
        return cards;
    }

    @Override
    public String image() {
        return image;
    }

    @Override
    public ArrayList<PlayerPOJO> players() {
        return players;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString and lists in ArrayList's bracketed form,
        // so a team with no cards shows cards=[].
        return "Team{"
                + "id=" + id + ", "
                + "team_id=" + team_id + ", "
                + "name=" + name + ", "
                + "shortName=" + shortName + ", "
                + "score=" + score + ", "
                + "stats=" + stats + ", "
                + "scorers=" + scorers + ", "
                + "substitutes=" + substitutes + ", "
                + "cards=" + cards + ", "
                + "image=" + image + ", "
                + "players=" + players
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MatchDetailPOJO.Team, not only this class, and reads the other side through
        // its accessors. A null argument fails the instanceof test and falls through to false.
        if (o instanceof MatchDetailPOJO.Team) {
            MatchDetailPOJO.Team that = (MatchDetailPOJO.Team) o;
            // Ints compare with == and references with equals. The && chain stops at the first
            // mismatch, so the cheap id checks run before the list comparisons.
            return (this.id == that.id())
                    && (this.team_id == that.team_id())
                    && (this.name.equals(that.name()))
                    && (this.shortName.equals(that.shortName()))
                    && (this.score == that.score())
                    && (this.stats.equals(that.stats()))
                    && (this.scorers.equals(that.scorers()))
                    && (this.substitutes.equals(that.substitutes()))
                    && (this.cards.equals(that.cards()))
                    && (this.image.equals(that.image()))
                    && (this.players.equals(that.players()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR over the same fields equals uses, in the same order, so equal teams
        // get equal hashes; int overflow simply wraps. Example: h starts at 1 and becomes 1000003,
        // then id 5 XORs it to 1000006 before the next multiply.
        int h = 1;
        h *= 1000003;
        h ^= this.id;
        h *= 1000003;
        h ^= this.team_id;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.shortName.hashCode();
        h *= 1000003;
        h ^= this.score;
        h *= 1000003;
        h ^= this.stats.hashCode();
        h *= 1000003;
        h ^= this.scorers.hashCode();
        h *= 1000003;
        h ^= this.substitutes.hashCode();
        h *= 1000003;
        h ^= this.cards.hashCode();
        h *= 1000003;
        h ^= this.image.hashCode();
        h *= 1000003;
        h ^= this.players.hashCode();
        return h;
    }

    /**
     * Android looks up this public static field to rebuild instances from a Parcel. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO_Team> CREATOR = new Parcelable.Creator<AutoParcel_MatchDetailPOJO_Team>() {
        @Override
        public AutoParcel_MatchDetailPOJO_Team createFromParcel(Parcel in) {
            return new AutoParcel_MatchDetailPOJO_Team(in);
        }

        @Override
        public AutoParcel_MatchDetailPOJO_Team[] newArray(int size) {
            return new AutoParcel_MatchDetailPOJO_Team[size];
        }
    };

    /**
     * Passed to every readValue call so the classes of nested values and list elements can be
     * loaded while they are rebuilt.
     */
    private static final ClassLoader CL = AutoParcel_MatchDetailPOJO_Team.class.getClassLoader();

    /**
     * Reads eleven values in exactly the order writeToParcel writes them. Swapping a step on
     * either side shifts every later value into the wrong slot, which typically ends in
     * ClassCastException. Ints come back boxed and are unboxed, so a null in one of those slots
     * throws NullPointerException. The list casts are unchecked, and the chained constructor
     * reapplies the null checks.
     */
    private AutoParcel_MatchDetailPOJO_Team(Parcel in) {
        this(((Integer) in.readValue(CL)).intValue(),
            ((Integer) in.readValue(CL)).intValue(),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            ((Integer) in.readValue(CL)).intValue(),
            (MatchDetailPOJO.Team.Stats) in.readValue(CL),
            (ArrayList<MatchDetailPOJO.Team.Scorers>) in.readValue(CL),
            (ArrayList<MatchDetailPOJO.Team.Substitutes>) in.readValue(CL),
            (ArrayList<MatchDetailPOJO.Team.Cards>) in.readValue(CL),
            (String) in.readValue(CL),
            (ArrayList<PlayerPOJO>) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each int is autoboxed to Integer, so writeValue tags it as one and the Integer casts on
        // the read side match.
        dest.writeValue(id);
        dest.writeValue(team_id);
        dest.writeValue(name);
        dest.writeValue(shortName);
        dest.writeValue(score);
        dest.writeValue(stats);
        dest.writeValue(scorers);
        dest.writeValue(substitutes);
        dest.writeValue(cards);
        dest.writeValue(image);
        dest.writeValue(players);
    }

    @Override
    public int describeContents() {
        // Reports no special content flags, such as CONTENTS_FILE_DESCRIPTOR, for this object.
        return 0;
    }

}
