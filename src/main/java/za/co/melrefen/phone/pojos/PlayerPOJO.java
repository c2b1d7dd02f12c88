/*
 * Describes one player as an immutable parcelable value: identity and naming variants, image
 * links, position and number, club and international career totals, and biographical details.
 * Nested types group the image set, the two career tallies and free-form name/value favourites;
 * the same class is embedded in MatchDetailPOJO team squads.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class PlayerPOJO implements Parcelable {
    public abstract int personId();
    public abstract String name();
    public abstract String surname();
    public abstract String displayName();
    public abstract String combinedName();
    /**
     * image holds a phone link and a nested set of tablet sizes; hasProfileImage is a separate
     * flag and is not derived from it.
     */
    public abstract PlayerImage image();
    public abstract boolean hasProfileImage();
    public abstract String position();
    /**
     * number, height and weight are Strings, so any numeric use must parse them first.
     */
    public abstract String number();
    public abstract PlayerCareer playerCareer();
    /**
     * The two career types are separate classes; only the international one has caps, and neither
     * computes points from its other counts.
     */
    public abstract PlayerInternationalCareer playerInternationalCareer();
    public abstract String currentTeam();
    public abstract String country();
    public abstract ArrayList<Favourites> favourites();
    public abstract DateTime dateOfBirth();
    public abstract String height();
    public abstract String weight();
    public abstract String placeOfBirth();
    public abstract String primarySchool();
    public abstract String secondarySchool();
    public abstract String tertiaryInstitution();
    public abstract String maritalStatus();
    public abstract String twitter();
    public abstract String bio();

    @AutoParcelGson
    public static abstract class PlayerImage implements Parcelable {
        public abstract Tablet tablet();
        public abstract String phone();

        @AutoParcelGson
        public static abstract class Tablet implements Parcelable {
            public abstract String carousel();
            public abstract String thumbnail();
            public abstract String normal();
        }
    }

    @AutoParcelGson
    public static abstract class PlayerCareer implements Parcelable {
        public abstract int tries();
        public abstract int conversions();
        public abstract int penalties();
        public abstract int dropGoals();
        public abstract int points();
    }

    @AutoParcelGson
    public static abstract class PlayerInternationalCareer implements Parcelable {
        public abstract int caps();
        public abstract int tries();
        public abstract int conversions();
        public abstract int penalties();
        public abstract int dropGoals();
        public abstract int points();
    }

    /**
     * Favourites is an open list of name and value pairs rather than fixed fields.
     */
    @AutoParcelGson
    public static abstract class Favourites implements Parcelable {
        public abstract String name();
        public abstract String value();
    }
}
