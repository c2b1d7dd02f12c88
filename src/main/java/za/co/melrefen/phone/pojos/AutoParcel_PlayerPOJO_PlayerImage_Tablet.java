/*
 * Carries three non-null strings labelled thumbnail, normal and carousel as an immutable value
 * that Android can write to and rebuild from a Parcel. The checking constructor is the single
 * gate: the Parcel constructor delegates to it, so a parcel missing any string fails the same way
 * as direct construction. The constructor arguments, the Parcel reads, writeToParcel, equals and
 * hashCode all share one field order. Reordering it in one place without the others swaps values
 * or changes hashes.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PlayerPOJO_PlayerImage_Tablet extends PlayerPOJO.PlayerImage.Tablet {
  private final String thumbnail;
  private final String normal;
  private final String carousel;

  /**
   * Checks run in argument order, so when several are null the exception names the first of
   * thumbnail, normal, carousel.
   */
  AutoParcel_PlayerPOJO_PlayerImage_Tablet(
      String thumbnail, String normal, String carousel) {
    if (thumbnail == null) {
      throw new NullPointerException("Null thumbnail");
    }
    this.thumbnail = thumbnail;
    if (normal == null) {
      throw new NullPointerException("Null normal");
    }
    this.normal = normal;
    if (carousel == null) {
      throw new NullPointerException("Null carousel");
    }
    this.carousel = carousel;
  }

  @Override
  public String thumbnail() {
    return thumbnail;
  }

  @Override
  public String normal() {
    return normal;
  }

  @Override
  public String carousel() {
    return carousel;
  }

  @Override
  public String toString() {
    return "Tablet{"
        + "thumbnail=" + thumbnail + ", "
        + "normal=" + normal + ", "
        + "carousel=" + carousel
            + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Tablet implementation and requires all three strings to match exactly,
    // case-sensitive.
    if (o instanceof PlayerPOJO.PlayerImage.Tablet) {
      PlayerPOJO.PlayerImage.Tablet that = (PlayerPOJO.PlayerImage.Tablet) o;
      return (this.thumbnail.equals(that.thumbnail()))
           && (this.normal.equals(that.normal()))
           && (this.carousel.equals(that.carousel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The mixing depends on order, so swapping the normal and carousel strings between two
    // instances generally gives a different hash even though the same strings are present.
    h *= 1000003;
    h ^= this.thumbnail.hashCode();
    h *= 1000003;
    h ^= this.normal.hashCode();
    h *= 1000003;
    h ^= this.carousel.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_PlayerPOJO_PlayerImage_Tablet> CREATOR
      = new Parcelable.Creator<AutoParcel_PlayerPOJO_PlayerImage_Tablet>() {
    @Override
    public AutoParcel_PlayerPOJO_PlayerImage_Tablet createFromParcel(Parcel in) {
      return new AutoParcel_PlayerPOJO_PlayerImage_Tablet(in);
    }

    @Override
    public AutoParcel_PlayerPOJO_PlayerImage_Tablet[] newArray(int size) {
      return new AutoParcel_PlayerPOJO_PlayerImage_Tablet[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_PlayerPOJO_PlayerImage_Tablet.class.getClassLoader();

  /**
   * Three sequential readValue calls consume thumbnail, normal and carousel in the order
   * writeToParcel emitted them.
   */
  private AutoParcel_PlayerPOJO_PlayerImage_Tablet(Parcel in) {
    this(
      (String) in.readValue(CL),
      (String) in.readValue(CL),
      (String) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue stores a type tag with each value, so the reading side must use readValue rather
    // than readString.
    dest.writeValue(thumbnail);
    dest.writeValue(normal);
    dest.writeValue(carousel);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
