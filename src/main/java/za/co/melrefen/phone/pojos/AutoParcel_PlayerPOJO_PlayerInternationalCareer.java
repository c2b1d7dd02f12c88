/*
 * Stores six integer career counts (tries, conversions, penalties, drop goals, points and caps) as
 * an immutable, Parcelable value. Nothing here validates the numbers: negatives are accepted, and
 * points is kept as given rather than derived from the scoring counts. writeToParcel boxes each
 * int to an Integer. The Parcel constructor unboxes the Integers it reads when passing them to the
 * primary constructor, so all six values must be written and read in one shared order.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PlayerPOJO_PlayerInternationalCareer extends PlayerPOJO.PlayerInternationalCareer {
  private final int tries;
  private final int conversions;
  private final int penalties;
  private final int dropGoals;
  private final int points;
  private final int caps;

  /**
   * No checks are made, since int parameters cannot be null; any int, including zero or a
   * negative, is stored.
   */
  AutoParcel_PlayerPOJO_PlayerInternationalCareer(
      int tries, int conversions, int penalties, int dropGoals, int points, int caps) {
    this.tries = tries;
    this.conversions = conversions;
    this.penalties = penalties;
    this.dropGoals = dropGoals;
    this.points = points;
    this.caps = caps;
  }

  @Override
  public int tries() {
    return tries;
  }

  @Override
  public int conversions() {
    return conversions;
  }

  @Override
  public int penalties() {
    return penalties;
  }

  @Override
  public int dropGoals() {
    return dropGoals;
  }

  @Override
  public int points() {
    return points;
  }

  @Override
  public int caps() {
    return caps;
  }

  @Override
  public String toString() {
    return "PlayerInternationalCareer{"
        + "tries=" + tries + ", "
        + "conversions=" + conversions + ", "
        + "penalties=" + penalties + ", "
        + "dropGoals=" + dropGoals + ", "
        + "points=" + points + ", "
        + "caps=" + caps
            + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares all six counts with == against any PlayerInternationalCareer, so two careers with
    // equal points but different tries are unequal.
    if (o instanceof PlayerPOJO.PlayerInternationalCareer) {
      PlayerPOJO.PlayerInternationalCareer that = (PlayerPOJO.PlayerInternationalCareer) o;
      return (this.tries == that.tries())
           && (this.conversions == that.conversions())
           && (this.penalties == that.penalties())
           && (this.dropGoals == that.dropGoals())
           && (this.points == that.points())
           && (this.caps == that.caps());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Starting from 1 means an all-zero career hashes to 1000003 raised to the sixth power,
    // wrapped to an int, which is odd and so never 0. A change to any single count changes the
    // hash because it is XORed in before the next multiply.
    h *= 1000003;
    h ^= this.tries;
    h *= 1000003;
    h ^= this.conversions;
    h *= 1000003;
    h ^= this.penalties;
    h *= 1000003;
    h ^= this.dropGoals;
    h *= 1000003;
    h ^= this.points;
    h *= 1000003;
    h ^= this.caps;
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_PlayerPOJO_PlayerInternationalCareer> CREATOR
      = new Parcelable.Creator<AutoParcel_PlayerPOJO_PlayerInternationalCareer>() {
    @Override
    public AutoParcel_PlayerPOJO_PlayerInternationalCareer createFromParcel(Parcel in) {
      return new AutoParcel_PlayerPOJO_PlayerInternationalCareer(in);
    }

    @Override
    public AutoParcel_PlayerPOJO_PlayerInternationalCareer[] newArray(int size) {
      return new AutoParcel_PlayerPOJO_PlayerInternationalCareer[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_PlayerPOJO_PlayerInternationalCareer.class.getClassLoader();

  /**
   * Each readValue returns an Integer that Java unboxes into the int parameter; the six reads
   * follow writeToParcel's order exactly.
   */
  private AutoParcel_PlayerPOJO_PlayerInternationalCareer(Parcel in) {
    this(
      (Integer) in.readValue(CL),
      (Integer) in.readValue(CL),
      (Integer) in.readValue(CL),
      (Integer) in.readValue(CL),
      (Integer) in.readValue(CL),
      (Integer) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Autoboxing turns each int into an Integer, which writeValue records as an integer entry.
    dest.writeValue(tries);
    dest.writeValue(conversions);
    dest.writeValue(penalties);
    dest.writeValue(dropGoals);
    dest.writeValue(points);
    dest.writeValue(caps);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
