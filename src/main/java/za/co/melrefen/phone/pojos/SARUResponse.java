/*
 * Generic envelope pairing a Meta status code with a typed data payload; unlike the other classes
 * here, its fields are plain, public and mutable.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import za.co.melrefen.phone.AutoParcelGson;

public class SARUResponse<T> {
    public Meta meta;
    public T data;

    @AutoParcelGson
    public static abstract class Meta implements Parcelable {
        public abstract int status();

        public static Meta create(int status) {
            return new AutoParcel_SARUResponse_Meta(status);
        }
    }
}
