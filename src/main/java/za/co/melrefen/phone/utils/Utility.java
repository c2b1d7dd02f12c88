/*
 * Static helpers for three jobs: screen checks (tablet size class, portrait orientation,
 * dp-to-pixel conversion), a Google Play services availability check, and storage of a GCM
 * registration id and a registered flag in one private SharedPreferences file. Each store method
 * and its matching fetch use the same file and key. So a fetch returns what the last store wrote,
 * and before any store it returns an empty string or false.
 */
package za.co.melrefen.phone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class Utility {

    private static final String SHARED_PREF_NAME = "springbok_shared_pref";
    private static final String GCM_REGISTRATION_ID = "gcm_registration_id";
    private static final String GCM_REGISTERED = "gcm_registered";

    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout, so both LARGE and XLARGE screens pass
        // the at-least-LARGE test and count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPortraitOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getDPI(int size) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int metricsDensity = metrics.densityDpi * size;
        // Converts dp to pixels using the system display density. For example, 10 dp at 480 dpi
        // gives 4800 / 160 = 30 px; the integer division truncates rather than rounds.
        return metricsDensity / DisplayMetrics.DENSITY_DEFAULT;
    }

    public static boolean isGoogleMapsInstalled(Context context) {

        // maps depend on Google Play services being available
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        return status == ConnectionResult.SUCCESS;
    }

    public static void storeGCMRegistrationId(Context context, String registrationId) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // apply() commits to the in-memory preferences at once and writes to disk in the
        // background, so a fetch right after this call already sees the new id.
        prefs.edit().putString(GCM_REGISTRATION_ID, registrationId).apply();
    }

    public static String fetchGCMRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(GCM_REGISTRATION_ID, "");
    }

    public static void storeGCMRegistered(Context context, boolean registered) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(GCM_REGISTERED, registered).apply();
    }

    public static boolean fetchGCMRegistered(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(GCM_REGISTERED, false);
    }

}
