/*
 * Abstract parcelable gallery entry with an id, a creation date, a description, a headline and a
 * thumbnail, all kept as strings. Callers build instances through create, which passes the five
 * arguments in that order to AutoParcel_GalleryPOJO.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class GalleryPOJO implements Parcelable {

    public abstract String id();

    /**
     * Kept as a String, so any date parsing or ordering is left to the caller.
     */
    public abstract String dateCreated();

    public abstract String description();

    public abstract String headline();

    public abstract String thumbnail();

    public static GalleryPOJO create(String id, String dateCreated, String description, String headline, String thumbnail) {
        return new AutoParcel_GalleryPOJO(id, dateCreated, description, headline, thumbnail);
    }
}
