/*
 * Holds one entry of a most-tries ranking: a String id, a name and the tries count.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract  class StatsMostTriesPOJO implements Parcelable {
    public abstract String id();
    public abstract String name();
    public abstract int tries();
}
