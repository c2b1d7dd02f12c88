/*
 * Holds a tournament's name, slug and id, three required strings, as the nested value inside each
 * winning-margin row. It passes through a Parcel as three strings in name, slug, id order, and
 * equality and hashing use those same three fields.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_StatsWinningMarginPOJO_Data_Tournament extends StatsWinningMarginPOJO.Data.Tournament {
  public static final Parcelable.Creator<AutoParcel_StatsWinningMarginPOJO_Data_Tournament> CREATOR = new Parcelable.Creator<AutoParcel_StatsWinningMarginPOJO_Data_Tournament>() {
    @Override
    public AutoParcel_StatsWinningMarginPOJO_Data_Tournament createFromParcel(Parcel in) {
      return new AutoParcel_StatsWinningMarginPOJO_Data_Tournament(in);
    }

    @Override
    public AutoParcel_StatsWinningMarginPOJO_Data_Tournament[] newArray(int size) {
      return new AutoParcel_StatsWinningMarginPOJO_Data_Tournament[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_StatsWinningMarginPOJO_Data_Tournament.class.getClassLoader();

  private final String name;
  private final String slug;
  private final String id;

  AutoParcel_StatsWinningMarginPOJO_Data_Tournament(
      String name,
      String slug,
      String id) {
    // The checks run in field order, so when several arguments are null the message names the
    // first one. For example, a null slug and a null id give "Null slug".
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (slug == null) {
      throw new NullPointerException("Null slug");
    }
    this.slug = slug;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String slug() {
    return slug;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "Tournament{"
         + "name=" + name + ", "
         + "slug=" + slug + ", "
         + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any StatsWinningMarginPOJO.Data.Tournament. A LiveScorePOJO.Tournament with the same
    // three strings never matches, because it is a separate type.
    if (o instanceof StatsWinningMarginPOJO.Data.Tournament) {
      StatsWinningMarginPOJO.Data.Tournament that = (StatsWinningMarginPOJO.Data.Tournament) o;
      return (this.name.equals(that.name()))
           && (this.slug.equals(that.slug()))
           && (this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes name, slug and id in that order, so swapping two equal-length strings still usually
    // changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.slug.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    return h;
  }

  private AutoParcel_StatsWinningMarginPOJO_Data_Tournament(Parcel in) {
    // All three slots are strings, so a changed read order would raise no error. It would silently
    // swap name, slug and id, so keep this aligned with writeToParcel.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(name);
    dest.writeValue(slug);
    dest.writeValue(id);
  }
}
