/*
 * Gson target for one reverse lookup, read from the streets, objects and error keys.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Streets and objects near a point on the map, or an error message.
 */
public class ObjectStreetLatitude {

    /**
     * A list whose key is absent stays null, not empty, so check it, or getErrorMessage, before
     * iterating.
     */
    @SerializedName("streets")
    private List<GeoStreet> geoStreetList;
    @SerializedName("objects")
    private List<GeoObject> geoObjectList;
    @SerializedName("error")
    private String errorMessage;

    public List<GeoStreet> getGeoStreetList() {
        return geoStreetList;
    }

    public List<GeoObject> getGeoObjectList() {
        return geoObjectList;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
