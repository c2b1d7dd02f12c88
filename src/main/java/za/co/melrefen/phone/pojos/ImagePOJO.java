/*
 * Abstract parcelable image entry with string id, description, url and thumbnail plus an int
 * order. Instances are built through create, which forwards the arguments in declaration order.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class ImagePOJO implements Parcelable {

    public abstract String id();

    @Nullable public abstract String description();

    public abstract String url();

    public abstract String thumbnail();

    /**
     * A plain int, so it has no null case and defaults nowhere in this class.
     */
    public abstract int order();


    public static ImagePOJO create(String id, String description, String url, String thumbnail, int order) {
        return new AutoParcel_ImagePOJO(id, description, url, thumbnail, order);
    }
}
