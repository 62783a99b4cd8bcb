/*
 * Gson target for one search hit. The same class carries street, object and Google results, told
 * apart by typeStreet.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Street, object or Google place found by the address search (typeStreet 1 street, 2 object, 3 Google).
 */
public class Streets {

    @SerializedName("type")
    private int typeStreet;
    @SerializedName("google_type")
    private String typeGoogleStreet;
    @SerializedName("name")
    private String nameStreet;
    /**
     * Primitive doubles, so an absent lat or lng reads as 0.0, unlike the boxed coordinates of
     * StreetsHouses.
     */
    @SerializedName("lat")
    private double latStreet;
    @SerializedName("lng")
    private double lngStreet;
    /**
     * Kept as sent; StreetsHouses carries its own place_id for each house.
     */
    @SerializedName("place_id")
    private String placeIdStreet;
    @SerializedName("locale")
    private String cityLocale;
    /**
     * An absent houses key leaves null, not an empty list; each entry is a StreetsHouses.
     */
    @SerializedName("houses")
    private List<StreetsHouses> streetsHousesList;

    public int getTypeStreet() {
        return typeStreet;
    }

    public String getTypeGoogleStreet() {
        return typeGoogleStreet;
    }

    public String getNameStreet() {
        return nameStreet;
    }

    public double getLatStreet() {
        return latStreet;
    }

    public double getLngStreet() {
        return lngStreet;
    }

    public String getPlaceIdStreet() {
        return placeIdStreet;
    }

    public String getCityLocale() {
        return cityLocale;
    }

    public List<StreetsHouses> getStreetsHousesList() {
        return streetsHousesList;
    }
}
