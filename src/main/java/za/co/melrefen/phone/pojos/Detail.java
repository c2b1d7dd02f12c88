/*
 * Abstract parcelable pair of name and value strings. create is its factory and returns an
 * AutoParcel_Detail built from the two arguments in the same order.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class Detail implements Parcelable {

    public abstract String detailName();

    public abstract String detailValue();

    public static Detail create (String detailName, String detailValue) {
        return new AutoParcel_Detail(detailName , detailValue);
    }

}
