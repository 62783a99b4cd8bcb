/*
 * Gson target for one map object, read from the name, lat and lng keys.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Named object (shop, station...) near a point on the map.
 */
public class GeoObject {

    @SerializedName("name")
    private String objectName;
    /**
     * Boxed Double, so a missing coordinate stays null rather than 0, and unboxing it to a double
     * then throws.
     */
    @SerializedName("lat")
    private Double objectLat;
    @SerializedName("lng")
    private Double objectLng;

    public String getObjectName() {
        return objectName;
    }

    public Double getObjectLat() {
        return objectLat;
    }

    public Double getObjectLng() {
        return objectLng;
    }
}
