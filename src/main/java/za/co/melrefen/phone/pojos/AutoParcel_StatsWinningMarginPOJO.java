/*
 * Pairs a Meta status with a list of winning-margin Data rows and makes the pair parcelable. Both
 * parts go through writeValue, so each nested Parcelable travels through its own CREATOR and is
 * rebuilt with CL on the way back.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class AutoParcel_StatsWinningMarginPOJO extends StatsWinningMarginPOJO {
  public static final Parcelable.Creator<AutoParcel_StatsWinningMarginPOJO> CREATOR = new Parcelable.Creator<AutoParcel_StatsWinningMarginPOJO>() {
    @Override
    public AutoParcel_StatsWinningMarginPOJO createFromParcel(Parcel in) {
      return new AutoParcel_StatsWinningMarginPOJO(in);
    }

    @Override
    public AutoParcel_StatsWinningMarginPOJO[] newArray(int size) {
      return new AutoParcel_StatsWinningMarginPOJO[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_StatsWinningMarginPOJO.class.getClassLoader();

  private final StatsWinningMarginPOJO.Meta meta;
  /**
   * The constructor keeps the list it receives and data() returns that same reference, so later
   * changes to the list show up in equals, hashCode and any later parcel.
   */
  private final ArrayList<StatsWinningMarginPOJO.Data> data;

  AutoParcel_StatsWinningMarginPOJO(
      StatsWinningMarginPOJO.Meta meta,
      ArrayList<StatsWinningMarginPOJO.Data> data) {
    // A null meta or null data is refused, while an empty list is accepted.
    if (meta == null) {
      throw new NullPointerException("Null meta");
    }
    this.meta = meta;
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public StatsWinningMarginPOJO.Meta meta() {
    return meta;
  }

  @Override
  public ArrayList<StatsWinningMarginPOJO.Data> data() {
    return data;
  }

  @Override
  public String toString() {
    return "StatsWinningMarginPOJO{"
         + "meta=" + meta + ", "
         + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StatsWinningMarginPOJO) {
      StatsWinningMarginPOJO that = (StatsWinningMarginPOJO) o;
      // List equality compares element by element in order, so the same rows in a different order
      // do not match.
      return (this.meta.equals(that.meta()))
           && (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.meta.hashCode();
    h *= 1000003;
    h ^= this.data.hashCode();
    return h;
  }

  private AutoParcel_StatsWinningMarginPOJO(Parcel in) {
    // readValue brings the list back as an ArrayList whose Data elements are rebuilt through their
    // CREATOR, found with CL. Meta must be read before the list, as written.
    this(
        (StatsWinningMarginPOJO.Meta) in.readValue(CL),
        (ArrayList<StatsWinningMarginPOJO.Data>) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(meta);
    dest.writeValue(data);
  }
}
