/*
 * Base activity that registers HockeyApp crash reporting on creation and on every resume in any
 * build type other than debug, obtains the application's shared analytics Tracker and records
 * screen views prefixed with the device type. Subclasses call trackScreenName, as the gallery
 * activities do from onStart, after onCreate(Bundle) has set mTracker and deviceType.
 * checkForUpdates is left for subclasses to call and only registers in beta builds.
 */
package za.co.melrefen.phone.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import za.co.melrefen.phone.BuildConfig;
import za.co.melrefen.phone.Constants;
import za.co.melrefen.phone.SARUApplication;
import za.co.melrefen.phone.utils.Utility;

@SuppressLint("Registered")
public class BaseSaruActivity extends AppCompatActivity {

    protected Tracker mTracker;
    protected String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkForCrashes();

        // Obtain the shared Tracker instance.
        SARUApplication application = (SARUApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // This label becomes the screen-name prefix, so "Gallery List Screen" on a tablet is
        // reported as "Tablet - Gallery List Screen".
        deviceType = Utility.isTablet(this) ? "Tablet" : "Phone";
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        checkForCrashes();
    }


    @Override
    protected void onResume() {
        super.onResume();

        checkForCrashes();
    }


    /**
     * Check for crashes and stacktraces using HockeyApp
     */
    private void checkForCrashes() {
        // The match ignores case, so a build type of "Debug" also skips registration.
        if(!BuildConfig.BUILD_TYPE.equalsIgnoreCase("debug")) {
            CrashManager.register(this, Constants.HOCKEY_APP_ID);
        }
    }

    /**
     * Check if updates for the app exist (Beta builds only)
     */
    protected void checkForUpdates() {
        if(BuildConfig.BUILD_TYPE.equalsIgnoreCase("beta")) {
            UpdateManager.register(this, Constants.HOCKEY_APP_ID);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    public void trackScreenName(String screenName) {
        // When deviceType is null the name is sent without a prefix, e.g. "Gallery Detail Screen"
        // unchanged.
        String prefix = deviceType != null ? deviceType + " - " : "";
        String finalName = prefix + screenName;

        // With no tracker, the screen view is dropped without error.
        if(mTracker != null) {
            mTracker.setScreenName(finalName);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
    }

}
