// Stand-in for the fused location provider of Google Play services (play-services-location).
// It reads Android's LocationManager: the last fix is the newest one of the enabled providers,
// and updates come from the GPS and network providers until the client disconnects.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager locationManager = locationManager(client);
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * A high-accuracy request listens to the GPS and network providers, any other only to the
     * network provider. Fixes are delivered on the main looper.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                       final LocationListener listener) {
        // This works whether or not the client is connected; Play services throws
        // IllegalStateException for a client that is not yet connected.
        final LocationManager locationManager = locationManager(client);
        List<String> providers = new ArrayList<>();
        if (request.needsGps()) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);

        // A new bridge is made on every call, so a second request with the same listener adds
        // updates, where Play services replaces the earlier request for that listener.
        final android.location.LocationListener bridge = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : providers) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, request.getMinTime(), 0, bridge,
                        Looper.getMainLooper());
            }
        }
        client.releaseOnDisconnect(new Runnable() {
            @Override
            public void run() {
                locationManager.removeUpdates(bridge);
            }
        });
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
