/*
 * Holds an immutable pair of a phone string and a Tablet value, rejects nulls when built, and
 * makes the pair Parcelable so it can be passed between Android components. Instances come either
 * from the package-private constructor or from CREATOR. CREATOR rebuilds one from a Parcel by
 * reading the fields in the order writeToParcel wrote them, then goes through the same checking
 * constructor. equals and hashCode work on field values, so two instances with the same phone and
 * tablet are interchangeable as map keys.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PlayerPOJO_PlayerImage extends PlayerPOJO.PlayerImage {
  private final String phone;
  private final PlayerPOJO.PlayerImage.Tablet tablet;

  /**
   * Throws NullPointerException naming the first null argument, so every instance has both fields
   * non-null; equals, hashCode and toString rely on that and dereference them without checks.
   */
  AutoParcel_PlayerPOJO_PlayerImage(
      String phone, Tablet tablet) {
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    if (tablet == null) {
      throw new NullPointerException("Null tablet");
    }
    this.tablet = tablet;
  }

  @Override
  public String phone() {
    return phone;
  }

  @Override
  public Tablet tablet() {
    return tablet;
  }

  @Override
  public String toString() {
    return "PlayerImage{"
        + "phone=" + phone + ", "
        + "tablet=" + tablet
            + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any PlayerPOJO.PlayerImage, not just this class, comparing through its accessors.
    if (o instanceof PlayerPOJO.PlayerImage) {
      PlayerPOJO.PlayerImage that = (PlayerPOJO.PlayerImage) o;
      return (this.phone.equals(that.phone()))
           && (this.tablet.equals(that.tablet()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in as h = (h * 1000003) ^ fieldHash; for phone "a" (hash 97) the first
    // step gives 1000003 ^ 97 = 999970, and later multiplications wrap on int overflow.
    h *= 1000003;
    h ^= this.phone.hashCode();
    h *= 1000003;
    h ^= this.tablet.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_PlayerPOJO_PlayerImage> CREATOR
      = new Parcelable.Creator<AutoParcel_PlayerPOJO_PlayerImage>() {
    @Override
    public AutoParcel_PlayerPOJO_PlayerImage createFromParcel(Parcel in) {
      return new AutoParcel_PlayerPOJO_PlayerImage(in);
    }

    @Override
    public AutoParcel_PlayerPOJO_PlayerImage[] newArray(int size) {
      return new AutoParcel_PlayerPOJO_PlayerImage[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_PlayerPOJO_PlayerImage.class.getClassLoader();

  /**
   * Reads phone, then tablet; this order must match writeToParcel.
   */
  private AutoParcel_PlayerPOJO_PlayerImage(Parcel in) {
    this(
      (String) in.readValue(CL),
      (Tablet) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(phone);
    dest.writeValue(tablet);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
