/*
 * Describes a gallery as an immutable, Parcelable value: an int id, a Joda DateTime creation time,
 * description, headline and thumbnail strings, and an ArrayList of Images entries. The primary
 * constructor rejects a null for any of the five reference fields, and the Parcel constructor
 * feeds it, so parcelled data is checked the same way. writeToParcel, the Parcel constructor,
 * equals and hashCode all walk the fields in one fixed order, id first and images last. Keep them
 * in step whenever a field is added or moved. The images list is stored and returned by reference.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;

final class AutoParcel_StartPOJO_Gallery extends StartPOJO.Gallery {
  private final int id;
  private final DateTime date_created;
  private final String description;
  private final String headline;
  private final String thumbnail;
  private final ArrayList<StartPOJO.Gallery.Images> images;

  /**
   * id is a primitive and is stored unchecked. The five reference arguments are checked in order,
   * so the exception names the first null among date_created, description, headline, thumbnail and
   * images.
   */
  AutoParcel_StartPOJO_Gallery(
      int id,
      DateTime date_created,
      String description,
      String headline,
      String thumbnail,
      ArrayList<StartPOJO.Gallery.Images> images) {
    this.id = id;
    if (date_created == null) {
      throw new NullPointerException("Null date_created");
    }
    this.date_created = date_created;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (headline == null) {
      throw new NullPointerException("Null headline");
    }
    this.headline = headline;
    if (thumbnail == null) {
      throw new NullPointerException("Null thumbnail");
    }
    this.thumbnail = thumbnail;
    if (images == null) {
      throw new NullPointerException("Null images");
    }
    this.images = images;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public DateTime date_created() {
    return date_created;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String headline() {
    return headline;
  }

  @Override
  public String thumbnail() {
    return thumbnail;
  }

  @Override
  public ArrayList<StartPOJO.Gallery.Images> images() {
    return images;
  }

  @Override
  public String toString() {
    return "Gallery{"
        + "id=" + id + ", "
        + "date_created=" + date_created + ", "
        + "description=" + description + ", "
        + "headline=" + headline + ", "
        + "thumbnail=" + thumbnail + ", "
        + "images=" + images
            + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Joda's DateTime.equals compares both the instant and the chronology, including the time
    // zone, so the same moment expressed in two zones makes two galleries unequal. images are
    // compared element by element in list order.
    if (o instanceof StartPOJO.Gallery) {
      StartPOJO.Gallery that = (StartPOJO.Gallery) o;
      return (this.id == that.id())
           && (this.date_created.equals(that.date_created()))
           && (this.description.equals(that.description()))
           && (this.headline.equals(that.headline()))
           && (this.thumbnail.equals(that.thumbnail()))
           && (this.images.equals(that.images()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Fields are folded in left to right; for id 7 the first step gives 1000003 ^ 7 = 1000004, and
    // each later multiply wraps on int overflow.
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.date_created.hashCode();
    h *= 1000003;
    h ^= this.description.hashCode();
    h *= 1000003;
    h ^= this.headline.hashCode();
    h *= 1000003;
    h ^= this.thumbnail.hashCode();
    h *= 1000003;
    h ^= this.images.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_StartPOJO_Gallery> CREATOR
      = new Parcelable.Creator<AutoParcel_StartPOJO_Gallery>() {
    @Override
    public AutoParcel_StartPOJO_Gallery createFromParcel(Parcel in) {
      return new AutoParcel_StartPOJO_Gallery(in);
    }

    @Override
    public AutoParcel_StartPOJO_Gallery[] newArray(int size) {
      return new AutoParcel_StartPOJO_Gallery[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_StartPOJO_Gallery.class.getClassLoader();

  /**
   * Reads come back in writeToParcel's order, with the Integer unboxed into id. A value of another
   * type at any position makes its cast throw ClassCastException.
   */
  private AutoParcel_StartPOJO_Gallery(Parcel in) {
    this(
      (Integer) in.readValue(CL),
      (DateTime) in.readValue(CL),
      (String) in.readValue(CL),
      (String) in.readValue(CL),
      (String) in.readValue(CL),
      (ArrayList<StartPOJO.Gallery.Images>) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order here defines the parcel layout: id, date_created, description, headline,
    // thumbnail, images.
    dest.writeValue(id);
    dest.writeValue(date_created);
    dest.writeValue(description);
    dest.writeValue(headline);
    dest.writeValue(thumbnail);
    dest.writeValue(images);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
