/*
 * Gson target for one past address, with street, house and type kept apart.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Address from the user's earlier trips.
 */
public class UserTraveledStreet {

    @SerializedName("name")
    private String streetName;
    @SerializedName("house")
    private String houseNumber;
    /**
     * type is a String here, while Streets.typeStreet is an int.
     */
    @SerializedName("type")
    private String streetType;

    public String getStreetName() {
        return streetName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getStreetType() {
        return streetType;
    }
}
