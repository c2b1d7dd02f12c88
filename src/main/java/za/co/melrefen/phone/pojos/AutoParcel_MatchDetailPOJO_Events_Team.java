/*
 * Holds the team attached to a match event, as an immutable Parcelable pair of name and id. The
 * constructor rejects a null name. The Parcel write and read move name and then id, and equals and
 * hashCode use both fields.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_MatchDetailPOJO_Events_Team extends MatchDetailPOJO.Events.Team {
  /**
   * Android uses this to rebuild the team from a Parcel, through the private constructor.
   */
  public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO_Events_Team> CREATOR = new Parcelable.Creator<AutoParcel_MatchDetailPOJO_Events_Team>() {
    @Override public AutoParcel_MatchDetailPOJO_Events_Team createFromParcel(Parcel in) {
      return new AutoParcel_MatchDetailPOJO_Events_Team(in);
    }

    @Override public AutoParcel_MatchDetailPOJO_Events_Team[] newArray(int size) {
      return new AutoParcel_MatchDetailPOJO_Events_Team[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_MatchDetailPOJO_Events_Team.class.getClassLoader();

  private final String name;
  private final int id;

  /**
   * Only the name is null-checked. The id may be any int, including zero or a negative value.
   */
  AutoParcel_MatchDetailPOJO_Events_Team(
      String name,
      int id) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.id = id;
  }

  @Override public String name() {
    return name;
  }

  @Override public int id() {
    return id;
  }

  @Override public String toString() {
    return "Team{"
        + "name=" + name + ", "
        + "id=" + id
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Events.Team implementation with the same name and id compares equal.
    if (o instanceof MatchDetailPOJO.Events.Team) {
      MatchDetailPOJO.Events.Team that = (MatchDetailPOJO.Events.Team) o;
      return (this.name.equals(that.name()))
          && (this.id == that.id());
    }
    return false;
  }

  /**
   * With name "A", whose String hash is 65, the first step gives 1000003 XOR 65 = 999938. That
   * value is then multiplied by 1000003, wrapping to 32 bits, and XORed with the id.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.id;
    return h;
  }

  /**
   * Reads name and then id, matching writeToParcel. A null id fails when it is unboxed to int.
   */
  private AutoParcel_MatchDetailPOJO_Events_Team(Parcel in) {
    this((String) in.readValue(CL),
        (Integer) in.readValue(CL));
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Keep this order in step with the Parcel constructor.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(name);
    dest.writeValue(id);
  }
}
