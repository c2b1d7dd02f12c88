/*
 * A fragment base that, in onCreate, takes the analytics tracker from the application and records
 * whether the device is a tablet or a phone. trackScreenName uses both to send a screen-view hit
 * whose name is prefixed with that label. Unlike the dialog base, nothing here sends a hit on its
 * own; a hit is sent only when trackScreenName is called.
 */
package za.co.melrefen.phone.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import za.co.melrefen.phone.SARUApplication;
import za.co.melrefen.phone.utils.Utility;

/**
 * Base for all fragments created
 */
public class BaseFragment extends Fragment {

    protected Tracker mTracker;
    protected String deviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SARUApplication application = (SARUApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        deviceType = Utility.isTablet(getActivity()) ? "Tablet" : "Phone";
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * For example, "Stats" on a tablet is sent as "Tablet - Stats". If no tracker was obtained,
     * nothing is sent.
     */
    protected void trackScreenName(String screenName) {
        if (deviceType != null) {
            screenName = deviceType + " - " + screenName;
        }
        if(mTracker != null) {
            // Track a screen view
            mTracker.setScreenName(screenName);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
