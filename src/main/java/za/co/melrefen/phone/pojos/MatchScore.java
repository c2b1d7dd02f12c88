/*
 * Holds one labelled row of a score comparison: a name with home and away values, all kept as
 * Strings.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class MatchScore implements Parcelable {
    /**
     * Arguments go to the generated constructor in the same order as the accessors below.
     */
    public static MatchScore create(String scoreName, String homeValue, String awayValue) {
        return new AutoParcel_MatchScore(scoreName, homeValue, awayValue);
    }

    public abstract String scoreName();
    public abstract String homeValue();
    public abstract String awayValue();
}
