/*
 * Holds one match event as an immutable Parcelable value, with the player and team data that
 * belong to it. The constructor rejects null references, and the int fields are stored as given.
 * writeToParcel and the private Parcel constructor move the eight fields in one shared order, and
 * equals and hashCode cover the same eight fields.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_MatchDetailPOJO_Events extends MatchDetailPOJO.Events {
  /**
   * Android calls this to recreate an event from a Parcel, and the private constructor does the
   * reading.
   */
  public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO_Events> CREATOR = new Parcelable.Creator<AutoParcel_MatchDetailPOJO_Events>() {
    @Override public AutoParcel_MatchDetailPOJO_Events createFromParcel(Parcel in) {
      return new AutoParcel_MatchDetailPOJO_Events(in);
    }

    @Override public AutoParcel_MatchDetailPOJO_Events[] newArray(int size) {
      return new AutoParcel_MatchDetailPOJO_Events[size];
    }
  };

  /**
   * Lets readValue resolve PlayerOne, PlayerTwo and Team, which belong to this package.
   */
  private static final ClassLoader CL = AutoParcel_MatchDetailPOJO_Events.class.getClassLoader();

  private final int minute;
  private final String name;
  private final int eventTypeId;
  private final String comments;
  private final int id;
  private final MatchDetailPOJO.Events.PlayerOne playerOne;
  private final MatchDetailPOJO.Events.PlayerTwo playerTwo;
  private final MatchDetailPOJO.Events.Team team;

  /**
   * minute, eventTypeId and id are not range-checked, so negative values are kept. The four
   * reference fields are checked in order, and the first null throws a NullPointerException naming
   * that field.
   */
  AutoParcel_MatchDetailPOJO_Events(
      int minute,
      String name,
      int eventTypeId,
      String comments,
      int id,
      MatchDetailPOJO.Events.PlayerOne playerOne,
      MatchDetailPOJO.Events.PlayerTwo playerTwo,
      MatchDetailPOJO.Events.Team team) {
    this.minute = minute;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.eventTypeId = eventTypeId;
    if (comments == null) {
      throw new NullPointerException("Null comments");
    }
    this.comments = comments;
    this.id = id;
    if (playerOne == null) {
      throw new NullPointerException("Null playerOne");
    }
    this.playerOne = playerOne;
    if (playerTwo == null) {
      throw new NullPointerException("Null playerTwo");
    }
    this.playerTwo = playerTwo;
    if (team == null) {
      throw new NullPointerException("Null team");
    }
    this.team = team;
  }

  @Override public int minute() {
    return minute;
  }

  @Override public String name() {
    return name;
  }

  @Override public int eventTypeId() {
    return eventTypeId;
  }

  @Override public String comments() {
    return comments;
  }

  @Override public int id() {
    return id;
  }

  @Override public MatchDetailPOJO.Events.PlayerOne playerOne() {
    return playerOne;
  }

  @Override public MatchDetailPOJO.Events.PlayerTwo playerTwo() {
    return playerTwo;
  }

  @Override public MatchDetailPOJO.Events.Team team() {
    return team;
  }

  @Override public String toString() {
    return "Events{"
        + "minute=" + minute + ", "
        + "name=" + name + ", "
        + "eventTypeId=" + eventTypeId + ", "
        + "comments=" + comments + ", "
        + "id=" + id + ", "
        + "playerOne=" + playerOne + ", "
        + "playerTwo=" + playerTwo + ", "
        + "team=" + team
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MatchDetailPOJO.Events implementation can compare equal, because the other object's
    // values come through its accessors.
    if (o instanceof MatchDetailPOJO.Events) {
      MatchDetailPOJO.Events that = (MatchDetailPOJO.Events) o;
      return (this.minute == that.minute())
          && (this.name.equals(that.name()))
          && (this.eventTypeId == that.eventTypeId())
          && (this.comments.equals(that.comments()))
          && (this.id == that.id())
          && (this.playerOne.equals(that.playerOne()))
          && (this.playerTwo.equals(that.playerTwo()))
          && (this.team.equals(that.team()));
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR scheme as the match class, over the fields in
   * declaration order, so equal events hash alike.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.minute;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.eventTypeId;
    h *= 1000003;
    h ^= this.comments.hashCode();
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.playerOne.hashCode();
    h *= 1000003;
    h ^= this.playerTwo.hashCode();
    h *= 1000003;
    h ^= this.team.hashCode();
    return h;
  }

  /**
   * Reads must mirror writeToParcel in order and type. A missing or null int value throws when it
   * is unboxed, and a null reference is rejected by the main constructor.
   */
  private AutoParcel_MatchDetailPOJO_Events(Parcel in) {
    this((Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (Integer) in.readValue(CL),
        (MatchDetailPOJO.Events.PlayerOne) in.readValue(CL),
        (MatchDetailPOJO.Events.PlayerTwo) in.readValue(CL),
        (MatchDetailPOJO.Events.Team) in.readValue(CL));
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The order here defines the parcel layout that the Parcel constructor reads back.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(minute);
    dest.writeValue(name);
    dest.writeValue(eventTypeId);
    dest.writeValue(comments);
    dest.writeValue(id);
    dest.writeValue(playerOne);
    dest.writeValue(playerTwo);
    dest.writeValue(team);
  }
}
