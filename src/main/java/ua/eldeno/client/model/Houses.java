/*
 * Gson target for one house; its number arrives under the name key.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * House of a street near a point on the map.
 */
public class Houses {

    @SerializedName("name")
    private String houseNumber;
    /**
     * Boxed Double, so an absent lat or lng stays null rather than 0.
     */
    @SerializedName("lat")
    private Double houseLat;
    @SerializedName("lng")
    private Double houseLng;

    public String getHouseNumber() {
        return houseNumber;
    }

    public Double getHouseLat() {
        return houseLat;
    }

    public Double getHouseLng() {
        return houseLng;
    }
}
