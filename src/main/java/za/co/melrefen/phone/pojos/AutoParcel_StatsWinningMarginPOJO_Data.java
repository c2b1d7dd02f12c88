/*
 * Describes one match row in the winning-margin statistics: the margin, the opponent's name and
 * score, saScore, a Joda DateTime, a location, a match id, a nested Tournament and a description.
 * The nine values are checked in the constructor, compared in equals, mixed into hashCode and
 * written to a Parcel in one fixed sequence, which the Parcel constructor reads back in the same
 * order.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

final class AutoParcel_StatsWinningMarginPOJO_Data extends StatsWinningMarginPOJO.Data {
  public static final Parcelable.Creator<AutoParcel_StatsWinningMarginPOJO_Data> CREATOR = new Parcelable.Creator<AutoParcel_StatsWinningMarginPOJO_Data>() {
    @Override
    public AutoParcel_StatsWinningMarginPOJO_Data createFromParcel(Parcel in) {
      return new AutoParcel_StatsWinningMarginPOJO_Data(in);
    }

    @Override
    public AutoParcel_StatsWinningMarginPOJO_Data[] newArray(int size) {
      return new AutoParcel_StatsWinningMarginPOJO_Data[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_StatsWinningMarginPOJO_Data.class.getClassLoader();

  private final int winningMargin;
  private final String otherTeamName;
  private final int otherTeamScore;
  private final int saScore;
  private final DateTime date;
  private final String location;
  private final int matchId;
  private final StatsWinningMarginPOJO.Data.Tournament tournament;
  private final String desc;

  /**
   * winningMargin is taken as given rather than computed from saScore and otherTeamScore, so this
   * class does not tie the three together.
   */
  AutoParcel_StatsWinningMarginPOJO_Data(
      int winningMargin,
      String otherTeamName,
      int otherTeamScore,
      int saScore,
      DateTime date,
      String location,
      int matchId,
      StatsWinningMarginPOJO.Data.Tournament tournament,
      String desc) {
    // The five references are checked in parameter order (otherTeamName, date, location,
    // tournament, desc), so the first null among them is the one named in the exception. The four
    // int fields take any value.
    this.winningMargin = winningMargin;
    if (otherTeamName == null) {
      throw new NullPointerException("Null otherTeamName");
    }
    this.otherTeamName = otherTeamName;
    this.otherTeamScore = otherTeamScore;
    this.saScore = saScore;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    this.matchId = matchId;
    if (tournament == null) {
      throw new NullPointerException("Null tournament");
    }
    this.tournament = tournament;
    if (desc == null) {
      throw new NullPointerException("Null desc");
    }
    this.desc = desc;
  }

  @Override
  public int winningMargin() {
    return winningMargin;
  }

  @Override
  public String otherTeamName() {
    return otherTeamName;
  }

  @Override
  public int otherTeamScore() {
    return otherTeamScore;
  }

  @Override
  public int saScore() {
    return saScore;
  }

  @Override
  public DateTime date() {
    return date;
  }

  @Override
  public String location() {
    return location;
  }

  @Override
  public int matchId() {
    return matchId;
  }

  @Override
  public StatsWinningMarginPOJO.Data.Tournament tournament() {
    return tournament;
  }

  @Override
  public String desc() {
    return desc;
  }

  @Override
  public String toString() {
    return "Data{"
         + "winningMargin=" + winningMargin + ", "
         + "otherTeamName=" + otherTeamName + ", "
         + "otherTeamScore=" + otherTeamScore + ", "
         + "saScore=" + saScore + ", "
         + "date=" + date + ", "
         + "location=" + location + ", "
         + "matchId=" + matchId + ", "
         + "tournament=" + tournament + ", "
         + "desc=" + desc
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StatsWinningMarginPOJO.Data) {
      StatsWinningMarginPOJO.Data that = (StatsWinningMarginPOJO.Data) o;
      // Ints are compared with == and objects with equals, left to right, stopping at the first
      // difference. The date comparison depends on DateTime.equals and the tournament comparison
      // on Tournament's own equals.
      return (this.winningMargin == that.winningMargin())
           && (this.otherTeamName.equals(that.otherTeamName()))
           && (this.otherTeamScore == that.otherTeamScore())
           && (this.saScore == that.saScore())
           && (this.date.equals(that.date()))
           && (this.location.equals(that.location()))
           && (this.matchId == that.matchId())
           && (this.tournament.equals(that.tournament()))
           && (this.desc.equals(that.desc()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR chain as the other records, over all nine fields
    // in declaration order. For winningMargin 7, the first step gives 1000003, then 1000003 ^ 7 =
    // 1000004, because the low bits 011 and 111 give 100.
    int h = 1;
    h *= 1000003;
    h ^= this.winningMargin;
    h *= 1000003;
    h ^= this.otherTeamName.hashCode();
    h *= 1000003;
    h ^= this.otherTeamScore;
    h *= 1000003;
    h ^= this.saScore;
    h *= 1000003;
    h ^= this.date.hashCode();
    h *= 1000003;
    h ^= this.location.hashCode();
    h *= 1000003;
    h ^= this.matchId;
    h *= 1000003;
    h ^= this.tournament.hashCode();
    h *= 1000003;
    h ^= this.desc.hashCode();
    return h;
  }

  private AutoParcel_StatsWinningMarginPOJO_Data(Parcel in) {
    // Reads in the written order: int, String, int, int, DateTime, String, int, Tournament,
    // String. The DateTime is not Parcelable, so Parcel carries it through Java serialization. The
    // Tournament comes back through its CREATOR, found with CL.
    this(
        ((Integer) in.readValue(CL)).intValue(),
        (String) in.readValue(CL),
        ((Integer) in.readValue(CL)).intValue(),
        ((Integer) in.readValue(CL)).intValue(),
        (DateTime) in.readValue(CL),
        (String) in.readValue(CL),
        ((Integer) in.readValue(CL)).intValue(),
        (StatsWinningMarginPOJO.Data.Tournament) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(winningMargin);
    dest.writeValue(otherTeamName);
    dest.writeValue(otherTeamScore);
    dest.writeValue(saScore);
    dest.writeValue(date);
    dest.writeValue(location);
    dest.writeValue(matchId);
    dest.writeValue(tournament);
    dest.writeValue(desc);
  }
}
