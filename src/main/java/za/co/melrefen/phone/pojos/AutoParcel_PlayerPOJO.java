/*
 * Holds one player profile as an immutable value of twenty-four fields. These are seventeen
 * strings, a list of favourites, a profile-image flag, an int person id, nested career,
 * international-career and image objects, and a Joda DateTime for date of birth. The public
 * constructor refuses null for every reference field, so no reference accessor returns null.
 * equals, hashCode and toString each walk all twenty-four fields in declaration order. The Parcel
 * round trip writes them one by one in writeToParcel and reads them back in that same order
 * through CREATOR and the private Parcel constructor, which feeds the public constructor's null
 * checks.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;

final class AutoParcel_PlayerPOJO extends PlayerPOJO {

    private final String combinedName;

    private final String country;

    private final String currentTeam;

    private final String displayName;

    /**
     * The constructor stores the caller's list reference as is, and favourites() returns that same
     * list. Changes made through either reference therefore show up in equals, hashCode, toString
     * and later parcels.
     */
    private final ArrayList<PlayerPOJO.Favourites> favourites;

    /**
     * Primitive, so it has no null check; in the parcel it travels boxed as a Boolean.
     */
    private final boolean hasProfileImage;

    private final String height;

    private final String maritalStatus;

    private final String name;

    /**
     * A primitive int with no null or range check: zero, negative and duplicate ids are all
     * accepted.
     */
    private final int personId;

    private final String placeOfBirth;

    private final PlayerPOJO.PlayerCareer playerCareer;

    private final PlayerPOJO.PlayerInternationalCareer playerInternationalCareer;

    private final String position;

    private final String primarySchool;

    private final String secondarySchool;

    private final String surname;

    private final String tertiaryInstitution;

    private final String weight;

    private final PlayerPOJO.PlayerImage image;

    private final String bio;

    /**
     * Compared with DateTime.equals, which in Joda also compares chronology and time zone, so the
     * same instant held in two zones makes two players unequal.
     */
    private final DateTime dateOfBirth;

    private final String twitter;

    private final String number;

    /**
     * Each reference argument is null-checked just before it is stored, in parameter order. A call
     * with several nulls fails on the first one and names it in the message, and the exception
     * escapes the constructor, so no half-filled instance is ever returned.
     */
    AutoParcel_PlayerPOJO(
            String combinedName,
            String country,
            String currentTeam,
            String displayName,
            ArrayList<PlayerPOJO.Favourites> favourites,
            boolean hasProfileImage,
            String height,
            String maritalStatus,
            String name,
            int personId,
            String placeOfBirth,
            PlayerPOJO.PlayerCareer playerCareer,
            PlayerPOJO.PlayerInternationalCareer playerInternationalCareer,
            String position,
            String primarySchool,
            String secondarySchool,
            String surname,
            String tertiaryInstitution,
            String weight,
            PlayerPOJO.PlayerImage image,
            String bio,
            DateTime dateOfBirth,
            String twitter,
            String number) {
        if (combinedName == null) {
            throw new NullPointerException("Null combinedName");
        }
        this.combinedName = combinedName;
        if (country == null) {
            throw new NullPointerException("Null country");
        }
        this.country = country;
        if (currentTeam == null) {
            throw new NullPointerException("Null currentTeam");
        }
        this.currentTeam = currentTeam;
        if (displayName == null) {
            throw new NullPointerException("Null displayName");
        }
        this.displayName = displayName;
        if (favourites == null) {
            throw new NullPointerException("Null favourites");
        }
        this.favourites = favourites;
        // No check is needed here because a boolean parameter cannot be null; the same holds for
        // personId further down.
        this.hasProfileImage = hasProfileImage;
        if (height == null) {
            throw new NullPointerException("Null height");
        }
        this.height = height;
        if (maritalStatus == null) {
            throw new NullPointerException("Null maritalStatus");
        }
        this.maritalStatus = maritalStatus;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.personId = personId;
        if (placeOfBirth == null) {
            throw new NullPointerException("Null placeOfBirth");
        }
        this.placeOfBirth = placeOfBirth;
        if (playerCareer == null) {
            throw new NullPointerException("Null playerCareer");
        }
        this.playerCareer = playerCareer;
        if (playerInternationalCareer == null) {
            throw new NullPointerException("Null playerInternationalCareer");
        }
        this.playerInternationalCareer = playerInternationalCareer;
        if (position == null) {
            throw new NullPointerException("Null position");
        }
        this.position = position;
        if (primarySchool == null) {
            throw new NullPointerException("Null primarySchool");
        }
        this.primarySchool = primarySchool;
        if (secondarySchool == null) {
            throw new NullPointerException("Null secondarySchool");
        }
        this.secondarySchool = secondarySchool;
        if (surname == null) {
            throw new NullPointerException("Null surname");
        }
        this.surname = surname;
        if (tertiaryInstitution == null) {
            throw new NullPointerException("Null tertiaryInstitution");
        }
        this.tertiaryInstitution = tertiaryInstitution;
        if (weight == null) {
            throw new NullPointerException("Null weight");
        }
        this.weight = weight;
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
        if (bio == null) {
            throw new NullPointerException("Null bio");
        }
        this.bio = bio;
        if (dateOfBirth == null) {
            throw new NullPointerException("Null dateOfBirth");
        }
        this.dateOfBirth = dateOfBirth;
        if (twitter == null) {
            throw new NullPointerException("Null twitter");
        }
        this.twitter = twitter;
        if (number == null) {
            throw new NullPointerException("Null number");
        }
        this.number = number;
    }

    @Override
    public String combinedName() {
        return combinedName;
    }

    @Override
    public String country() {
        return country;
    }

    @Override
    public String currentTeam() {
        return currentTeam;
    }

    @Override
    public String displayName() {
        return displayName;
    }

    @Override
    public ArrayList<PlayerPOJO.Favourites> favourites() {
        return favourites;
    }

    @Override
    public boolean hasProfileImage() {
        return hasProfileImage;
    }

    @Override
    public String height() {
        return height;
    }

    @Override
    public String maritalStatus() {
        return maritalStatus;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int personId() {
        return personId;
    }

    @Override
    public String placeOfBirth() {
        return placeOfBirth;
    }

    @Override
    public PlayerPOJO.PlayerCareer playerCareer() {
        return playerCareer;
    }

    @Override
    public PlayerPOJO.PlayerInternationalCareer playerInternationalCareer() {
        return playerInternationalCareer;
    }

    @Override
    public String position() {
        return position;
    }

    @Override
    public String primarySchool() {
        return primarySchool;
    }

    @Override
    public String secondarySchool() {
        return secondarySchool;
    }

    @Override
    public String surname() {
        return surname;
    }

    @Override
    public String tertiaryInstitution() {
        return tertiaryInstitution;
    }

    @Override
    public String weight() {
        return weight;
    }

    @Override
    public PlayerPOJO.PlayerImage image() {
        return image;
    }

    @Override
    public String bio() {
        return bio;
    }

    @Override
    public DateTime dateOfBirth() {
        return dateOfBirth;
    }

    @Override
    public String twitter() {
        return twitter;
    }

    @Override
    public String number() {
        return number;
    }

    @Override
    public String toString() {
        // Joins all fields in declaration order. The list, the nested records and dateOfBirth
        // appear through their own toString, so the output is only as complete as theirs.
        return "PlayerPOJO{"
                + "combinedName=" + combinedName + ", "
                + "country=" + country + ", "
                + "currentTeam=" + currentTeam + ", "
                + "displayName=" + displayName + ", "
                + "favourites=" + favourites + ", "
                + "hasProfileImage=" + hasProfileImage + ", "
                + "height=" + height + ", "
                + "maritalStatus=" + maritalStatus + ", "
                + "name=" + name + ", "
                + "personId=" + personId + ", "
                + "placeOfBirth=" + placeOfBirth + ", "
                + "playerCareer=" + playerCareer + ", "
                + "playerInternationalCareer=" + playerInternationalCareer + ", "
                + "position=" + position + ", "
                + "primarySchool=" + primarySchool + ", "
                + "secondarySchool=" + secondarySchool + ", "
                + "surname=" + surname + ", "
                + "tertiaryInstitution=" + tertiaryInstitution + ", "
                + "weight=" + weight + ", "
                + "image=" + image + ", "
                + "bio=" + bio + ", "
                + "dateOfBirth=" + dateOfBirth + ", "
                + "twitter=" + twitter + ", "
                + "number=" + number
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any PlayerPOJO subtype and compares through its accessors; the && chain stops at
        // the first field that differs. favourites uses List equality, element by element in
        // order, so the same favourites in a different order make two players unequal.
        if (o instanceof PlayerPOJO) {
            PlayerPOJO that = (PlayerPOJO) o;
            return (this.combinedName.equals(that.combinedName())
                    && this.country.equals(that.country())
                    && this.currentTeam.equals(that.currentTeam())
                    && this.displayName.equals(that.displayName())
                    && this.favourites.equals(that.favourites())
                    && this.hasProfileImage == that.hasProfileImage()
                    && this.height.equals(that.height())
                    && this.maritalStatus.equals(that.maritalStatus())
                    && this.name.equals(that.name())
                    && this.personId == that.personId()
                    && this.placeOfBirth.equals(that.placeOfBirth())
                    && this.playerCareer.equals(that.playerCareer())
                    && this.playerInternationalCareer.equals(that.playerInternationalCareer())
                    && this.position.equals(that.position())
                    && this.primarySchool.equals(that.primarySchool())
                    && this.secondarySchool.equals(that.secondarySchool())
                    && this.surname.equals(that.surname())
                    && this.tertiaryInstitution.equals(that.tertiaryInstitution())
                    && this.weight.equals(that.weight())
                    && this.image.equals(that.image())
                    && this.bio.equals(that.bio())
                    && this.dateOfBirth.equals(that.dateOfBirth())
                    && this.twitter.equals(that.twitter())
                    && this.number.equals(that.number()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same multiply-by-1000003-then-XOR scheme as the other records, run over all twenty-four
        // fields in the order equals uses, which keeps equal players at equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= this.combinedName.hashCode();
        h *= 1000003;
        h ^= this.country.hashCode();
        h *= 1000003;
        h ^= this.currentTeam.hashCode();
        h *= 1000003;
        h ^= this.displayName.hashCode();
        h *= 1000003;
        // ArrayList.hashCode depends on element order and on each Favourites hashCode, matching
        // the order-sensitive list comparison in equals.
        h ^= this.favourites.hashCode();
        h *= 1000003;
        // The boolean folds in as 1231 for true or 1237 for false, the same constants
        // Boolean.hashCode uses.
        h ^= this.hasProfileImage ? 1231 : 1237;
        h *= 1000003;
        h ^= this.height.hashCode();
        h *= 1000003;
        h ^= this.maritalStatus.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        // An int serves as its own hash, so personId is XORed in raw; with personId 0 this XOR
        // leaves h unchanged.
        h ^= this.personId;
        h *= 1000003;
        h ^= this.placeOfBirth.hashCode();
        h *= 1000003;
        h ^= this.playerCareer.hashCode();
        h *= 1000003;
        h ^= this.playerInternationalCareer.hashCode();
        h *= 1000003;
        h ^= this.position.hashCode();
        h *= 1000003;
        h ^= this.primarySchool.hashCode();
        h *= 1000003;
        h ^= this.secondarySchool.hashCode();
        h *= 1000003;
        h ^= this.surname.hashCode();
        h *= 1000003;
        h ^= this.tertiaryInstitution.hashCode();
        h *= 1000003;
        h ^= this.weight.hashCode();
        h *= 1000003;
        h ^= this.image.hashCode();
        h *= 1000003;
        h ^= this.bio.hashCode();
        h *= 1000003;
        h ^= this.dateOfBirth.hashCode();
        h *= 1000003;
        h ^= this.twitter.hashCode();
        h *= 1000003;
        h ^= this.number.hashCode();
        return h;
    }

    //Parcelable implementation
    private static final ClassLoader CL = AutoParcel_PlayerPOJO.class.getClassLoader();

    /**
     * Android looks up this static CREATOR field when restoring the object. createFromParcel
     * delegates to the private Parcel constructor, and newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_PlayerPOJO> CREATOR
            = new Parcelable.Creator<AutoParcel_PlayerPOJO>() {

        @Override
        public AutoParcel_PlayerPOJO createFromParcel(Parcel in) {
            return new AutoParcel_PlayerPOJO(in);
        }

        @Override
        public AutoParcel_PlayerPOJO[] newArray(int size) {
            return new AutoParcel_PlayerPOJO[size];
        }
    };

    /**
     * Reads the twenty-four values in exactly the order writeToParcel writes them and casts each
     * one to its field type. CL lets readValue load the nested Parcelable classes and the list
     * elements. Moving one read without moving its matching write would put values into the wrong
     * parameters, failing with ClassCastException or silently storing a string under another
     * field's name.
     */
    private AutoParcel_PlayerPOJO(Parcel in) {
		// The Boolean in sixth position and the Integer in tenth are unboxed into the boolean and
		// int parameters. Every reference value then still passes the public constructor's null
		// checks, so a null anywhere in the parcel throws NullPointerException.
		this(
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.util.ArrayList) in.readValue(CL),
                (java.lang.Boolean) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (PlayerPOJO.PlayerCareer) in.readValue(CL),
                (PlayerPOJO.PlayerInternationalCareer) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (PlayerPOJO.PlayerImage) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (org.joda.time.DateTime) in.readValue(CL),
                (java.lang.String) in.readValue(CL),
                (java.lang.String) in.readValue(CL)
        );
    }

    /**
     * writeValue tags each value with its type so readValue can rebuild it: strings directly, the
     * list element by element, the nested records as Parcelables, and the primitives boxed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.combinedName);
		dest.writeValue(this.country);
		dest.writeValue(this.currentTeam);
		dest.writeValue(this.displayName);
		dest.writeValue(this.favourites);
		dest.writeValue(this.hasProfileImage);
		dest.writeValue(this.height);
		dest.writeValue(this.maritalStatus);
		dest.writeValue(this.name);
		dest.writeValue(this.personId);
		dest.writeValue(this.placeOfBirth);
		dest.writeValue(this.playerCareer);
		dest.writeValue(this.playerInternationalCareer);
		dest.writeValue(this.position);
		dest.writeValue(this.primarySchool);
		dest.writeValue(this.secondarySchool);
		dest.writeValue(this.surname);
		dest.writeValue(this.tertiaryInstitution);
		dest.writeValue(this.weight);
		dest.writeValue(this.image);
		dest.writeValue(this.bio);
		// Joda's DateTime is Serializable, so writeValue stores it through its Serializable path,
		// and readValue later returns a new DateTime object rather than this one.
		dest.writeValue(this.dateOfBirth);
		dest.writeValue(this.twitter);
		dest.writeValue(this.number);
    }

    /**
     * 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
