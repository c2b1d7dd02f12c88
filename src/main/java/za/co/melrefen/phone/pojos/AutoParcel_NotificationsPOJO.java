/*
 * Wraps a single boolean, whether notifications are enabled, as an immutable value with equality,
 * hashing, a text form and Parcel support. writeToParcel stores the flag as a boxed value, and
 * CREATOR hands the parcel to the private constructor, which reads it back.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_NotificationsPOJO extends NotificationsPOJO {

    private final boolean notificationsEnabled;

    AutoParcel_NotificationsPOJO(
            boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    @Override
    public boolean notificationsEnabled() {
        return notificationsEnabled;
    }

    @Override
    public String toString() {
        return "NotificationsPOJO{"
                + "notificationsEnabled=" + notificationsEnabled
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NotificationsPOJO) {
            NotificationsPOJO that = (NotificationsPOJO) o;
            return (this.notificationsEnabled == that.notificationsEnabled());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. Traced through
        // here, true gives 1000003 ^ 1231 = 1001100 and false gives 1000003 ^ 1237 = 1001110.
        h ^= this.notificationsEnabled ? 1231 : 1237;
        return h;
    }

    //Parcelable implementation
    private static final ClassLoader CL = AutoParcel_NotificationsPOJO.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcel_NotificationsPOJO> CREATOR
            = new Parcelable.Creator<AutoParcel_NotificationsPOJO>() {

        @Override
        public AutoParcel_NotificationsPOJO createFromParcel(Parcel in) {
            return new AutoParcel_NotificationsPOJO(in);
        }

        @Override
        public AutoParcel_NotificationsPOJO[] newArray(int size) {
            return new AutoParcel_NotificationsPOJO[size];
        }
    };

    private AutoParcel_NotificationsPOJO(Parcel in) {
		// readValue returns a Boolean that is unboxed into the primitive parameter, so a null at
		// this position in the parcel would throw NullPointerException.
		this(
                (java.lang.Boolean) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.notificationsEnabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
