/*
 * Holds one place result as a Google Maps LatLng coordinate together with vicinity and
 * street-number strings, through a default constructor and plain getters and setters. All three
 * fields are null until set.
 */
package ua.eldeno.client.model;

import com.google.android.gms.maps.model.LatLng;

public class GoogleObjectInfo {
    /**
     * LatLng bundles latitude and longitude in one immutable value; the reference is stored and
     * returned unchanged.
     */
    private LatLng coord;
    private String vicinity;
    private String streetNumber;

    public GoogleObjectInfo() {
    }

    public LatLng getCoord() {
        return coord;
    }

    public void setCoord(LatLng coord) {
        this.coord = coord;
    }

    public String getVicinity() {
        return vicinity;
    }

    public void setVicinity(String vicinity) {
        this.vicinity = vicinity;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }
}
