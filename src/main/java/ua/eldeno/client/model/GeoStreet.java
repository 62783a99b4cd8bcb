/*
 * Describes a street returned by a lookup: its current and older name, its list of Houses, a
 * coordinate pair and a buildingStreet text. It is a mutable holder with only the implicit default
 * constructor and, unlike several of the neighbouring models, does not implement Serializable.
 */
package ua.eldeno.client.model;

import java.util.List;

public class GeoStreet {

    private String streetName;
    private String streetOldName;
    /**
     * The list reference is stored and returned as given, so edits through getStreetHouse change
     * this object's list; it is null until set.
     */
    private List<Houses> streetHouse;
    private Double streetLat;
    private Double streetLng;
    private String buildingStreet;

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getStreetOldName() {
        return streetOldName;
    }

    public void setStreetOldName(String streetOldName) {
        this.streetOldName = streetOldName;
    }

    public List<Houses> getStreetHouse() {
        return streetHouse;
    }

    public void setStreetHouse(List<Houses> streetHouse) {
        this.streetHouse = streetHouse;
    }

    public Double getStreetLat() {
        return streetLat;
    }

    public void setStreetLat(Double streetLat) {
        this.streetLat = streetLat;
    }

    public Double getStreetLng() {
        return streetLng;
    }

    public void setStreetLng(Double streetLng) {
        this.streetLng = streetLng;
    }

    /**
     * getBuldingStreet and setBuldingStreet are the only accessors for the buildingStreet field,
     * so callers must use these exact names.
     */
    public String getBuldingStreet() {
        return buildingStreet;
    }

    public void setBuldingStreet(String buildingStreet) {
        this.buildingStreet = buildingStreet;
    }

    /**
     * Uses comma separators between fields and prints streetHouse through the list's own toString.
     */
    @Override
    public String toString() {
        return "GeoStreet{" +
                "streetName='" + streetName + '\'' +
                ", streetOldName='" + streetOldName + '\'' +
                ", streetHouse='" + streetHouse + '\'' +
                ", streetLat='" + streetLat + '\'' +
                ", streetLng='" + streetLng + '\'' +
                '}';
    }
}
