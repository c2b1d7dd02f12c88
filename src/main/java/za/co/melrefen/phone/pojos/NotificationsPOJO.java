/*
 * Wraps a single notifications on/off setting in an immutable parcelable value built through
 * create.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class NotificationsPOJO implements Parcelable {
    public static NotificationsPOJO create(boolean notificationsEnabled) {
        return new AutoParcel_NotificationsPOJO(notificationsEnabled);
    }

    public abstract boolean notificationsEnabled();
}
