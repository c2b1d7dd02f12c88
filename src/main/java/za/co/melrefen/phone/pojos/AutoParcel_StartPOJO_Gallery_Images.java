/*
 * Represents one gallery image as an immutable, Parcelable value holding an int id, description,
 * url and thumbnail strings, and an int order. The three strings must be non-null, while the two
 * ints take any value. The Parcel constructor reads the five values back in writeToParcel's order
 * and delegates to the checking constructor; equals and hashCode use the same field sequence.
 * Nothing here sorts by or validates order; it is only stored, compared, hashed and parcelled.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_StartPOJO_Gallery_Images extends StartPOJO.Gallery.Images {
  private final int id;
  private final String description;
  private final String url;
  private final String thumbnail;
  private final int order;

  /**
   * Strings are checked in the order description, url, thumbnail; id and order are stored without
   * checks because ints cannot be null.
   */
  AutoParcel_StartPOJO_Gallery_Images(
      int id,
      String description,
      String url,
      String thumbnail,
      int order) {
    this.id = id;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    if (thumbnail == null) {
      throw new NullPointerException("Null thumbnail");
    }
    this.thumbnail = thumbnail;
    this.order = order;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String thumbnail() {
    return thumbnail;
  }

  @Override
  public int order() {
    return order;
  }

  @Override
  public String toString() {
    return "Images{"
        + "id=" + id + ", "
        + "description=" + description + ", "
        + "url=" + url + ", "
        + "thumbnail=" + thumbnail + ", "
        + "order=" + order
            + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two images with identical url but different order values are unequal, because all five
    // fields must match.
    if (o instanceof StartPOJO.Gallery.Images) {
      StartPOJO.Gallery.Images that = (StartPOJO.Gallery.Images) o;
      return (this.id == that.id())
           && (this.description.equals(that.description()))
           && (this.url.equals(that.url()))
           && (this.thumbnail.equals(that.thumbnail()))
           && (this.order == that.order());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Ints are XORed in directly: id 1 gives 1000003 ^ 1 = 1000002 after the first step.
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.description.hashCode();
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    h ^= this.thumbnail.hashCode();
    h *= 1000003;
    h ^= this.order;
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_StartPOJO_Gallery_Images> CREATOR
      = new Parcelable.Creator<AutoParcel_StartPOJO_Gallery_Images>() {
    @Override
    public AutoParcel_StartPOJO_Gallery_Images createFromParcel(Parcel in) {
      return new AutoParcel_StartPOJO_Gallery_Images(in);
    }

    @Override
    public AutoParcel_StartPOJO_Gallery_Images[] newArray(int size) {
      return new AutoParcel_StartPOJO_Gallery_Images[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_StartPOJO_Gallery_Images.class.getClassLoader();

  /**
   * id and order arrive as boxed Integers and are unboxed into the int parameters; the middle
   * three reads are the strings.
   */
  private AutoParcel_StartPOJO_Gallery_Images(Parcel in) {
    this(
      (Integer) in.readValue(CL),
      (String) in.readValue(CL),
      (String) in.readValue(CL),
      (String) in.readValue(CL),
      (Integer) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Layout is id, description, url, thumbnail, order; keep it in step with the Parcel
    // constructor.
    dest.writeValue(id);
    dest.writeValue(description);
    dest.writeValue(url);
    dest.writeValue(thumbnail);
    dest.writeValue(order);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
