/*
 * Wraps a single integer status for the winning-margin response and makes it parcelable. The
 * status is the whole state: equals compares it, hashCode mixes it in, and the parcel carries it
 * as one boxed Integer.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_StatsWinningMarginPOJO_Meta extends StatsWinningMarginPOJO.Meta {
  public static final Parcelable.Creator<AutoParcel_StatsWinningMarginPOJO_Meta> CREATOR = new Parcelable.Creator<AutoParcel_StatsWinningMarginPOJO_Meta>() {
    @Override
    public AutoParcel_StatsWinningMarginPOJO_Meta createFromParcel(Parcel in) {
      return new AutoParcel_StatsWinningMarginPOJO_Meta(in);
    }

    @Override
    public AutoParcel_StatsWinningMarginPOJO_Meta[] newArray(int size) {
      return new AutoParcel_StatsWinningMarginPOJO_Meta[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_StatsWinningMarginPOJO_Meta.class.getClassLoader();

  private final int status;

  AutoParcel_StatsWinningMarginPOJO_Meta(
      int status) {
    // Any int is accepted, including zero and negatives, and no null check is needed because the
    // field is primitive.
    this.status = status;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public String toString() {
    return "Meta{"
         + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StatsWinningMarginPOJO.Meta) {
      StatsWinningMarginPOJO.Meta that = (StatsWinningMarginPOJO.Meta) o;
      return (this.status == that.status());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For status 5, h = 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006, since only the low bits
    // 011 and 101 combine, giving 110.
    int h = 1;
    h *= 1000003;
    h ^= this.status;
    return h;
  }

  private AutoParcel_StatsWinningMarginPOJO_Meta(Parcel in) {
    // The single slot must hold an Integer. Anything else there throws a ClassCastException, and a
    // null throws on unboxing.
    this(
        ((Integer) in.readValue(CL)).intValue());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(status);
  }
}
