/*
 * Immutable tweet holding its text and user as two required strings, made parcelable so it can
 * pass between Android components. The Parcel constructor goes through the checking constructor,
 * so every instance, parcelled or not, has both strings set. equals and hashCode use the two
 * strings in text-then-user order.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_TweetPOJO extends TweetPOJO {
  public static final Parcelable.Creator<AutoParcel_TweetPOJO> CREATOR = new Parcelable.Creator<AutoParcel_TweetPOJO>() {
    @Override
    public AutoParcel_TweetPOJO createFromParcel(Parcel in) {
      return new AutoParcel_TweetPOJO(in);
    }

    @Override
    public AutoParcel_TweetPOJO[] newArray(int size) {
      return new AutoParcel_TweetPOJO[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_TweetPOJO.class.getClassLoader();

  private final String text;
  private final String user;

  /**
   * Text is checked before user, so a call missing both reports "Null text".
   */
  AutoParcel_TweetPOJO(
      String text,
      String user) {
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String user() {
    return user;
  }

  @Override
  public String toString() {
    return "TweetPOJO{"
         + "text=" + text + ", "
         + "user=" + user
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TweetPOJO) {
      TweetPOJO that = (TweetPOJO) o;
      // Both fields must match, so the same text from a different user counts as a different
      // tweet.
      return (this.text.equals(that.text()))
           && (this.user.equals(that.user()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= this.user.hashCode();
    return h;
  }

  private AutoParcel_TweetPOJO(Parcel in) {
    // Text is read first and user second, mirroring writeToParcel. Swapping either side would
    // exchange the two strings without any error.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(text);
    dest.writeValue(user);
  }
}
