/*
 * Application that builds the Dagger object graph from SaruModule once at creation, and lets
 * activities and fragments inject themselves through it. It also makes one analytics tracker on
 * first request and holds the current gallery list in memory for handing between screens.
 */
package za.co.melrefen.phone;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import dagger.ObjectGraph;
import za.co.melrefen.phone.pojos.ImagePOJO;

public class SARUApplication extends Application {

    private ObjectGraph mObjectGraph;
    private Tracker mTracker;
    private ArrayList<ImagePOJO> mCurrentGallery;

    @Override
    public void onCreate() {
        super.onCreate();
        mObjectGraph = ObjectGraph.create(new SaruModule());
    }

    public void inject(Object object) {
        mObjectGraph.inject(object);
    }

    public synchronized Tracker getDefaultTracker() {
        // The method is synchronized, so concurrent first calls share a single tracker.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(Constants.GA_TRACKING_ID);
        }
        return mTracker;
    }

    /**
     * Hands the images of the open gallery on to the full-screen pager.
     */
    public void setCurrentGallery(ArrayList<ImagePOJO> currentGallery) {
        mCurrentGallery = currentGallery;
    }

    public ArrayList<ImagePOJO> getCurrentGallery() {
        return mCurrentGallery;
    }
}
