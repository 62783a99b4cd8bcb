// Stand-in for LocationSettingsStatusCodes (play-services-location): the status codes of a
// location settings check.
package com.google.android.gms.location;

/**
 * The library's values are 0, 6 and 8502.
 */
public final class LocationSettingsStatusCodes {

    public static final int SUCCESS = 1;
    public static final int RESOLUTION_REQUIRED = 2;
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 3;

    private LocationSettingsStatusCodes() {
    }
}
