/*
 * Holds the first player named by a match event, as an immutable Parcelable made of name, id and
 * image. The constructor rejects a null name or image. The parcel write and read move the three
 * fields in the same order, and equals and hashCode cover all three.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_MatchDetailPOJO_Events_PlayerOne extends MatchDetailPOJO.Events.PlayerOne {
  /**
   * Android uses this to rebuild a PlayerOne from a Parcel, through the private constructor.
   */
  public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO_Events_PlayerOne> CREATOR = new Parcelable.Creator<AutoParcel_MatchDetailPOJO_Events_PlayerOne>() {
    @Override public AutoParcel_MatchDetailPOJO_Events_PlayerOne createFromParcel(Parcel in) {
      return new AutoParcel_MatchDetailPOJO_Events_PlayerOne(in);
    }

    @Override public AutoParcel_MatchDetailPOJO_Events_PlayerOne[] newArray(int size) {
      return new AutoParcel_MatchDetailPOJO_Events_PlayerOne[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_MatchDetailPOJO_Events_PlayerOne.class.getClassLoader();

  private final String name;
  private final int id;
  private final String image;

  /**
   * The checks run in order, so a null name is reported before a null image. The id is stored as
   * given.
   */
  AutoParcel_MatchDetailPOJO_Events_PlayerOne(
      String name,
      int id,
      String image) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.id = id;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
  }

  @Override public String name() {
    return name;
  }

  @Override public int id() {
    return id;
  }

  @Override public String image() {
    return image;
  }

  @Override public String toString() {
    return "PlayerOne{"
        + "name=" + name + ", "
        + "id=" + id + ", "
        + "image=" + image
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any PlayerOne implementation that has the same name, id and image.
    if (o instanceof MatchDetailPOJO.Events.PlayerOne) {
      MatchDetailPOJO.Events.PlayerOne that = (MatchDetailPOJO.Events.PlayerOne) o;
      return (this.name.equals(that.name()))
          && (this.id == that.id())
          && (this.image.equals(that.image()));
    }
    return false;
  }

  /**
   * Uses the 1000003 multiply-and-XOR scheme over name, id and image, in that order.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.image.hashCode();
    return h;
  }

  /**
   * Must read name, id and image in that order. A null id throws when it is unboxed to int.
   */
  private AutoParcel_MatchDetailPOJO_Events_PlayerOne(Parcel in) {
    this((String) in.readValue(CL),
        (Integer) in.readValue(CL),
        (String) in.readValue(CL));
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
    dest.writeValue(image);
  }
}
