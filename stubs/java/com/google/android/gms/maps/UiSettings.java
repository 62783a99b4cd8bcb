// Stand-in for the map's UiSettings (play-services-maps): keeps the settings; nothing is drawn.
package com.google.android.gms.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
