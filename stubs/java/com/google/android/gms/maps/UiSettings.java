// Stand-in for the map's UiSettings (play-services-maps). The plain map view draws no controls.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
