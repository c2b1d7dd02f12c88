// Stand-in for HockeyApp's update checks (a service not rebuilt here): registering does nothing.
package net.hockeyapp.android;

import android.app.Activity;

public class UpdateManager {

    public static void register(Activity activity, String appIdentifier) {
    }
}
