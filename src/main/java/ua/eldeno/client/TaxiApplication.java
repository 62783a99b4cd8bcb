/*
 * Starts Firebase and the Facebook SDK in onCreate, before any activity runs, and hands out one
 * lazily created Tracker.
 */
package ua.eldeno.client;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;

/**
 * The application class. It starts Firebase and the Facebook SDK, whose init providers are not merged into the manifest,
 * and keeps the one analytics tracker the screens send their hits to.
 */
public class TaxiApplication extends Application {

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * Synchronized so that two threads asking at the same moment on first use still share one
     * Tracker instead of creating two.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker(this);
        }
        return mTracker;
    }
}
