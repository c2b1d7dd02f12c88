/*
 * Holds one tweet's text and user as an immutable parcelable value, built through create with text
 * first, then user.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class TweetPOJO implements Parcelable {
    public static TweetPOJO create(String text, String user) {
        return new AutoParcel_TweetPOJO(text, user);
    }

    public abstract String text();
    public abstract String user();
}
