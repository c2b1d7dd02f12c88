/*
 * Holds one match's full details as an immutable value that can cross Android process and
 * component boundaries as a Parcelable. The package-private constructor rejects null references,
 * so every other method can use the object fields without null checks. writeToParcel writes the
 * seventeen fields in a fixed order, and the private Parcel constructor reads them back in that
 * same order through the shared class loader. equals and hashCode cover the same seventeen fields,
 * so two instances with equal contents behave as one key in hash-based collections.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;

final class AutoParcel_MatchDetailPOJO extends MatchDetailPOJO {
  /**
   * Android uses this static field to rebuild instances from a Parcel; createFromParcel hands the
   * Parcel to the private constructor, which does all the reading.
   */
  public static final Parcelable.Creator<AutoParcel_MatchDetailPOJO> CREATOR = new Parcelable.Creator<AutoParcel_MatchDetailPOJO>() {
    @Override public AutoParcel_MatchDetailPOJO createFromParcel(Parcel in) {
      return new AutoParcel_MatchDetailPOJO(in);
    }

    @Override public AutoParcel_MatchDetailPOJO[] newArray(int size) {
      return new AutoParcel_MatchDetailPOJO[size];
    }
  };

  /**
   * Passed to every readValue call so that the nested types in this package, which the platform's
   * default loader may not see, can be resolved while unparcelling.
   */
  private static final ClassLoader CL = AutoParcel_MatchDetailPOJO.class.getClassLoader();

  private final int matchId;
  private final int id;
  private final DateTime matchDate;
  private final String location;
  private final String venue;
  private final String status;
  private final String attendance;
  private final boolean matchCompleted;
  private final String manOfTheMatch;
  private final int manOfTheMatchId;
  private final MatchDetailPOJO.Tournament tournament;
  private final MatchDetailPOJO.Team homeTeam;
  private final MatchDetailPOJO.Team awayTeam;
  private final ArrayList<MatchDetailPOJO.Officials> officials;
  private final ArrayList<MatchDetailPOJO.Events> events;
  private final int timeRemaining;
  private final boolean isLive;

  /**
   * The int and boolean fields are stored as given. Each reference field is checked in parameter
   * order, and the first null throws a NullPointerException whose message names that field. The
   * two lists are kept by reference, so a caller that later changes them also changes this object.
   */
  AutoParcel_MatchDetailPOJO(
      int matchId,
      int id,
      DateTime matchDate,
      String location,
      String venue,
      String status,
      String attendance,
      boolean matchCompleted,
      String manOfTheMatch,
      int manOfTheMatchId,
      MatchDetailPOJO.Tournament tournament,
      MatchDetailPOJO.Team homeTeam,
      MatchDetailPOJO.Team awayTeam,
      ArrayList<MatchDetailPOJO.Officials> officials,
      ArrayList<MatchDetailPOJO.Events> events,
      int timeRemaining,
      boolean isLive) {
    this.matchId = matchId;
    this.id = id;
    if (matchDate == null) {
      throw new NullPointerException("Null matchDate");
    }
    this.matchDate = matchDate;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    if (venue == null) {
      throw new NullPointerException("Null venue");
    }
    this.venue = venue;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    if (attendance == null) {
      throw new NullPointerException("Null attendance");
    }
    this.attendance = attendance;
    this.matchCompleted = matchCompleted;
    if (manOfTheMatch == null) {
      throw new NullPointerException("Null manOfTheMatch");
    }
    this.manOfTheMatch = manOfTheMatch;
    this.manOfTheMatchId = manOfTheMatchId;
    if (tournament == null) {
      throw new NullPointerException("Null tournament");
    }
    this.tournament = tournament;
    if (homeTeam == null) {
      throw new NullPointerException("Null homeTeam");
    }
    this.homeTeam = homeTeam;
    if (awayTeam == null) {
      throw new NullPointerException("Null awayTeam");
    }
    this.awayTeam = awayTeam;
    if (officials == null) {
      throw new NullPointerException("Null officials");
    }
    this.officials = officials;
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
    this.timeRemaining = timeRemaining;
    this.isLive = isLive;
  }

  @Override public int matchId() {
    return matchId;
  }

  @Override public int id() {
    return id;
  }

  @Override public DateTime matchDate() {
    return matchDate;
  }

  @Override public String location() {
    return location;
  }

  @Override public String venue() {
    return venue;
  }

  @Override public String status() {
    return status;
  }

  @Override public String attendance() {
    return attendance;
  }

  @Override public boolean matchCompleted() {
    return matchCompleted;
  }

  @Override public String manOfTheMatch() {
    return manOfTheMatch;
  }

  @Override public int manOfTheMatchId() {
    return manOfTheMatchId;
  }

  @Override public MatchDetailPOJO.Tournament tournament() {
    return tournament;
  }

  @Override public MatchDetailPOJO.Team homeTeam() {
    return homeTeam;
  }

  @Override public MatchDetailPOJO.Team awayTeam() {
    return awayTeam;
  }

  /**
   * Returns the stored list itself, so adding to or removing from it changes this object's equals
   * and hashCode results.
   */
  @Override public ArrayList<MatchDetailPOJO.Officials> officials() {
    return officials;
  }

  @Override public ArrayList<MatchDetailPOJO.Events> events() {
    return events;
  }

  @Override public int timeRemaining() {
    return timeRemaining;
  }

  @Override public boolean isLive() {
    return isLive;
  }

  @Override public String toString() {
    return "MatchDetailPOJO{"
        + "matchId=" + matchId + ", "
        + "id=" + id + ", "
        + "matchDate=" + matchDate + ", "
        + "location=" + location + ", "
        + "venue=" + venue + ", "
        + "status=" + status + ", "
        + "attendance=" + attendance + ", "
        + "matchCompleted=" + matchCompleted + ", "
        + "manOfTheMatch=" + manOfTheMatch + ", "
        + "manOfTheMatchId=" + manOfTheMatchId + ", "
        + "tournament=" + tournament + ", "
        + "homeTeam=" + homeTeam + ", "
        + "awayTeam=" + awayTeam + ", "
        + "officials=" + officials + ", "
        + "events=" + events + ", "
        + "timeRemaining=" + timeRemaining + ", "
        + "isLive=" + isLive
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MatchDetailPOJO, not only this class, and reads the other side's values through
    // its accessors, so another implementation with the same values compares equal.
    if (o instanceof MatchDetailPOJO) {
      MatchDetailPOJO that = (MatchDetailPOJO) o;
      // The chain stops at the first field that differs. The reference fields can be dereferenced
      // directly because the constructor never lets them be null.
      return (this.matchId == that.matchId())
          && (this.id == that.id())
          && (this.matchDate.equals(that.matchDate()))
          && (this.location.equals(that.location()))
          && (this.venue.equals(that.venue()))
          && (this.status.equals(that.status()))
          && (this.attendance.equals(that.attendance()))
          && (this.matchCompleted == that.matchCompleted())
          && (this.manOfTheMatch.equals(that.manOfTheMatch()))
          && (this.manOfTheMatchId == that.manOfTheMatchId())
          && (this.tournament.equals(that.tournament()))
          && (this.homeTeam.equals(that.homeTeam()))
          && (this.awayTeam.equals(that.awayTeam()))
          && (this.officials.equals(that.officials()))
          && (this.events.equals(that.events()))
          && (this.timeRemaining == that.timeRemaining())
          && (this.isLive == that.isLive());
    }
    return false;
  }

  /**
   * For each field in declaration order, the running value is multiplied by 1000003 and then XORed
   * with that field's hash; int overflow wraps silently. For example, the first step gives 1 *
   * 1000003 = 1000003, which is then XORed with matchId. Any change here must stay consistent with
   * equals.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.matchId;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.matchDate.hashCode();
    h *= 1000003;
    h ^= this.location.hashCode();
    h *= 1000003;
    h ^= this.venue.hashCode();
    h *= 1000003;
    h ^= this.status.hashCode();
    h *= 1000003;
    h ^= this.attendance.hashCode();
    h *= 1000003;
    // These are the same constants that Boolean.hashCode uses for true and false.
    h ^= this.matchCompleted ? 1231 : 1237;
    h *= 1000003;
    h ^= this.manOfTheMatch.hashCode();
    h *= 1000003;
    h ^= this.manOfTheMatchId;
    h *= 1000003;
    h ^= this.tournament.hashCode();
    h *= 1000003;
    h ^= this.homeTeam.hashCode();
    h *= 1000003;
    h ^= this.awayTeam.hashCode();
    h *= 1000003;
    h ^= this.officials.hashCode();
    h *= 1000003;
    h ^= this.events.hashCode();
    h *= 1000003;
    h ^= this.timeRemaining;
    h *= 1000003;
    h ^= this.isLive ? 1231 : 1237;
    return h;
  }

  /**
   * The reads must match writeToParcel exactly in count, order and type, or the casts fail or
   * values land in the wrong fields. A null read for an Integer or Boolean throws when it is
   * unboxed into the int or boolean parameter. Reference values then go through the null checks of
   * the main constructor.
   */
  private AutoParcel_MatchDetailPOJO(Parcel in) {
    // The ArrayList casts are unchecked, so the element types inside the lists are not verified
    // here.
    this((Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (DateTime) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (String) in.readValue(CL),
        (Integer) in.readValue(CL),
        (MatchDetailPOJO.Tournament) in.readValue(CL),
        (MatchDetailPOJO.Team) in.readValue(CL),
        (MatchDetailPOJO.Team) in.readValue(CL),
        (ArrayList<MatchDetailPOJO.Officials>) in.readValue(CL),
        (ArrayList<MatchDetailPOJO.Events>) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Boolean) in.readValue(CL));
  }

  /**
   * Returning 0 declares that the parcel carries no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The int and boolean fields are boxed and written with type tags by writeValue. Reordering,
   * adding or removing a write needs the same change in the Parcel constructor. The flags argument
   * is not used.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(matchId);
    dest.writeValue(id);
    dest.writeValue(matchDate);
    dest.writeValue(location);
    dest.writeValue(venue);
    dest.writeValue(status);
    dest.writeValue(attendance);
    dest.writeValue(matchCompleted);
    dest.writeValue(manOfTheMatch);
    dest.writeValue(manOfTheMatchId);
    dest.writeValue(tournament);
    dest.writeValue(homeTeam);
    dest.writeValue(awayTeam);
    dest.writeValue(officials);
    dest.writeValue(events);
    dest.writeValue(timeRemaining);
    dest.writeValue(isLive);
  }
}
