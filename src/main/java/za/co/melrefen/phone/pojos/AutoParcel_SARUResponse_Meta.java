/*
 * Wraps a single int status as an immutable Parcelable value; equals and hashCode depend only on
 * that number, and the Parcel round trip writes and reads it as a boxed Integer.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_SARUResponse_Meta extends SARUResponse.Meta {
  private final int status;

  AutoParcel_SARUResponse_Meta(int status) {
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
    // Any SARUResponse.Meta with the same status counts as equal, whatever its concrete class.
    if (o instanceof SARUResponse.Meta) {
      SARUResponse.Meta that = (SARUResponse.Meta) o;
      return (this.status == that.status());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // For example, status 5 gives (1 * 1000003) ^ 5 = 1000006, and status 0 gives 1000003.
    h *= 1000003;
    h ^= this.status;
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_SARUResponse_Meta> CREATOR
      = new Parcelable.Creator<AutoParcel_SARUResponse_Meta>() {
    @Override
    public AutoParcel_SARUResponse_Meta createFromParcel(Parcel in) {
      return new AutoParcel_SARUResponse_Meta(in);
    }

    @Override
    public AutoParcel_SARUResponse_Meta[] newArray(int size) {
      return new AutoParcel_SARUResponse_Meta[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_SARUResponse_Meta.class.getClassLoader();

  /**
   * Unboxes the Integer that writeToParcel boxed from status.
   */
  private AutoParcel_SARUResponse_Meta(Parcel in) {
    this(
      (Integer) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(status);
  }

  /**
   * Returning 0 declares that no file descriptors are among the written values.
   */
  @Override
  public int describeContents() {
    return 0;
  }

}
