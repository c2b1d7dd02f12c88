/*
 * A dialog fragment base that reports a screen view to the application's analytics tracker each
 * time it resumes. onCreate takes the tracker from the application and labels the device as Tablet
 * or Phone. onResume then passes the runtime class name to trackScreenName, which prefixes it with
 * that label.
 */
package za.co.melrefen.phone.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import za.co.melrefen.phone.SARUApplication;
import za.co.melrefen.phone.utils.Utility;

/**
 * Base for all dialogs created
 */
public class BaseDialogFragment extends DialogFragment {

    protected Tracker mTracker;
    protected String deviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application object to be a SARUApplication, and getActivity() must
        // be non-null here, which holds once the fragment is attached.
        SARUApplication application = (SARUApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        deviceType = Utility.isTablet(getActivity()) ? "Tablet" : "Phone";
    }

    @Override
    public void onResume() {
        // The screen name is the subclass's fully qualified name, so a phone sends "Phone - "
        // followed by that name.
        trackScreenName(getClass().getName());
        super.onResume();
    }

    protected void trackScreenName(String screenName) {
        // deviceType is only set in onCreate, so a call made before then sends the bare name
        // without a prefix.
        if (deviceType != null) {
            screenName = deviceType + " - " + screenName;
        }
        if(mTracker != null) {
            // Track a screen view
            mTracker.setScreenName(screenName);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

}
