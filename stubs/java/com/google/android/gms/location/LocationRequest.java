// Stand-in for LocationRequest (play-services-location): how often and how precisely the fused
// location stand-in asks Android's LocationManager for fixes.
package com.google.android.gms.location;

/**
 * PRIORITY_HIGH_ACCURACY is 1, not the library's 100, and negative intervals are kept rather than
 * rejected.
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 1;

    private long interval;
    private long fastestInterval = -1;
    private int priority;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Fixes come no closer together than this: the fastest interval, or the interval when none
     * was set.
     */
    long getMinTime() {
        return fastestInterval >= 0 ? fastestInterval : interval;
    }

    boolean needsGps() {
        return priority == PRIORITY_HIGH_ACCURACY;
    }
}
