/*
 * Holds one entry of a most-caps ranking: a String id, a name and the caps count.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract  class StatsMostCapsPOJO implements Parcelable {
    public abstract String id();
    public abstract String name();
    public abstract int caps();
}
