/*
 * Pairs a list of News items with one Live value as an immutable, Parcelable root object; both
 * parts must be non-null. The list is kept as the same ArrayList instance the caller passed in,
 * and news() returns it as-is. Later changes to that list therefore show up in this object's
 * equals, hashCode and toString. Parceling writes the list and then the Live value with
 * writeValue, and reads them back in that order through CL.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class AutoParcel_StartPOJO extends StartPOJO {
  private final ArrayList<StartPOJO.News> news;
  private final StartPOJO.Live live;

  AutoParcel_StartPOJO(
      ArrayList<StartPOJO.News> news,
      StartPOJO.Live live) {
    if (news == null) {
      throw new NullPointerException("Null news");
    }
    this.news = news;
    if (live == null) {
      throw new NullPointerException("Null live");
    }
    this.live = live;
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  @Override
  public ArrayList<StartPOJO.News> news() {
    return news;
  }

  @Override
  public StartPOJO.Live live() {
    return live;
  }

  @Override
  public String toString() {
    return "StartPOJO{"
        + "news=" + news + ", "
        + "live=" + live
            + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StartPOJO) {
      StartPOJO that = (StartPOJO) o;
      // ArrayList equality goes element by element in order, so the same news items in a different
      // order make two objects unequal, and an empty list equals only another empty list.
      return (this.news.equals(that.news()))
           && (this.live.equals(that.live()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.news.hashCode();
    h *= 1000003;
    h ^= this.live.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_StartPOJO> CREATOR
      = new Parcelable.Creator<AutoParcel_StartPOJO>() {
    @Override
    public AutoParcel_StartPOJO createFromParcel(Parcel in) {
      return new AutoParcel_StartPOJO(in);
    }

    @Override
    public AutoParcel_StartPOJO[] newArray(int size) {
      return new AutoParcel_StartPOJO[size];
    }
  };
  /**
   * Class loader handed to each readValue call to resolve the classes of nested parcelled values.
   */
  private static final ClassLoader CL = AutoParcel_StartPOJO.class.getClassLoader();

  /**
   * The ArrayList cast checks only the list type at runtime, not its element type, so a wrong
   * element type surfaces later, when an item is read as a News.
   */
  private AutoParcel_StartPOJO(Parcel in) {
    this(
      (ArrayList<StartPOJO.News>) in.readValue(CL),
      (StartPOJO.Live) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(news);
    dest.writeValue(live);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
