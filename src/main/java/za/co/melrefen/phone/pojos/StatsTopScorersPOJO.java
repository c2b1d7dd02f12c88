/*
 * Holds one top-scorer entry: id, name, total points and the tries, penalties, conversions and
 * dropgoals counts; points is stored, not computed from the others.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract  class StatsTopScorersPOJO implements Parcelable {
    public abstract String id();
    public abstract String name();
    public abstract int points();
    public abstract int tries();
    public abstract int penalties();
    public abstract int conversions();
    public abstract int dropgoals();
}
