/*
 * Gson target for one house under a found street, with the street name repeated on each house.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * House of a found street.
 */
public class StreetsHouses {

    @SerializedName("street")
    private String streetNameTitle;
    @SerializedName("name")
    private String houseNumber;
    /**
     * Boxed Double, so absent coordinates stay null.
     */
    @SerializedName("lat")
    private Double houseLat;
    @SerializedName("lng")
    private Double houseLng;
    @SerializedName("place_id")
    private String placeId;

    public String getStreetNameTitle() {
        return streetNameTitle;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public Double getHouseLat() {
        return houseLat;
    }

    public Double getHouseLng() {
        return houseLng;
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * Joins street and house with a comma and a space, e.g. street "Shevchenka" and name "12" give
     * "Shevchenka, 12".
     */
    public String getFullName() {
        return streetNameTitle + ", " + houseNumber;
    }
}
