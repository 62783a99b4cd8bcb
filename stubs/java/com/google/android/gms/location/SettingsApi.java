// Stand-in for the location settings check of Google Play services (play-services-location). It
// reads Android's LocationManager: a high-accuracy request needs the GPS provider, any other
// request needs GPS or network. When location is off, the resolution opens the system location
// settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Unlike the library, which gets its answer from Play services asynchronously, the status here is
 * settled from LocationManager's provider flags before checkLocationSettings returns.
 */
public class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                      LocationSettingsRequest request) {
        Context context = client.getContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean hasGps = locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);

        Status status;
        if (request.needsGps() ? gps : (gps || network)) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        } else if (request.needsGps() && !hasGps) {
            status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
        } else {
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off",
                    PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE));
        }
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
