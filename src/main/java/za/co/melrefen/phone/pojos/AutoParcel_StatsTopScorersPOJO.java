/*
 * Holds one immutable top-scorer record, an id and a name plus five integer tallies, and lets it
 * pass between Android components by writing it into a Parcel. The CREATOR rebuilds an instance
 * through the private Parcel constructor. That constructor reads the values in the same order
 * writeToParcel writes them and then hands them to the checking constructor. equals and hashCode
 * cover all seven fields, so two records match only when the id, the name and every tally agree.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_StatsTopScorersPOJO extends StatsTopScorersPOJO {
  /**
   * Android looks up this public static field by the name CREATOR when unparcelling, so it must
   * keep that name and those modifiers.
   */
  public static final Parcelable.Creator<AutoParcel_StatsTopScorersPOJO> CREATOR = new Parcelable.Creator<AutoParcel_StatsTopScorersPOJO>() {
    @Override
    public AutoParcel_StatsTopScorersPOJO createFromParcel(Parcel in) {
      return new AutoParcel_StatsTopScorersPOJO(in);
    }

    @Override
    public AutoParcel_StatsTopScorersPOJO[] newArray(int size) {
      return new AutoParcel_StatsTopScorersPOJO[size];
    }
  };

  /**
   * Passed to every readValue call so nested values are resolved with this app's class loader.
   */
  private static final ClassLoader CL = AutoParcel_StatsTopScorersPOJO.class.getClassLoader();

  private final String id;
  private final String name;
  private final int points;
  private final int tries;
  private final int penalties;
  private final int conversions;
  private final int dropgoals;

  /**
   * Rejects a null id or name at once. The int tallies need no check and accept any value,
   * including zero and negatives.
   */
  AutoParcel_StatsTopScorersPOJO(
      String id,
      String name,
      int points,
      int tries,
      int penalties,
      int conversions,
      int dropgoals) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.points = points;
    this.tries = tries;
    this.penalties = penalties;
    this.conversions = conversions;
    this.dropgoals = dropgoals;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public int points() {
    return points;
  }

  @Override
  public int tries() {
    return tries;
  }

  @Override
  public int penalties() {
    return penalties;
  }

  @Override
  public int conversions() {
    return conversions;
  }

  @Override
  public int dropgoals() {
    return dropgoals;
  }

  @Override
  public String toString() {
    return "StatsTopScorersPOJO{"
         + "id=" + id + ", "
         + "name=" + name + ", "
         + "points=" + points + ", "
         + "tries=" + tries + ", "
         + "penalties=" + penalties + ", "
         + "conversions=" + conversions + ", "
         + "dropgoals=" + dropgoals
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any StatsTopScorersPOJO, not only this class, because the other side is read through
    // its accessors.
    if (o instanceof StatsTopScorersPOJO) {
      StatsTopScorersPOJO that = (StatsTopScorersPOJO) o;
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()))
           && (this.points == that.points())
           && (this.tries == that.tries())
           && (this.penalties == that.penalties())
           && (this.conversions == that.conversions())
           && (this.dropgoals == that.dropgoals());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running value by 1000003 and then XORing in the
    // field's hash, and int overflow simply wraps. For a field whose hash is 5, the first step
    // gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.points;
    h *= 1000003;
    h ^= this.tries;
    h *= 1000003;
    h ^= this.penalties;
    h *= 1000003;
    h ^= this.conversions;
    h *= 1000003;
    h ^= this.dropgoals;
    return h;
  }

  private AutoParcel_StatsTopScorersPOJO(Parcel in) {
    // Reads must stay in the order that writeToParcel uses. Each int comes back boxed as an
    // Integer, so a shifted or missing slot fails with a ClassCastException or a
    // NullPointerException on unboxing, and a null string fails the constructor checks.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        ((Integer) in.readValue(CL)).intValue(),
        ((Integer) in.readValue(CL)).intValue(),
        ((Integer) in.readValue(CL)).intValue(),
        ((Integer) in.readValue(CL)).intValue(),
        ((Integer) in.readValue(CL)).intValue());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type and boxes the ints, which is why the reader casts
    // to Integer.
    dest.writeValue(id);
    dest.writeValue(name);
    dest.writeValue(points);
    dest.writeValue(tries);
    dest.writeValue(penalties);
    dest.writeValue(conversions);
    dest.writeValue(dropgoals);
  }
}
