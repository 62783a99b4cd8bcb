/*
 * Mutable holder with setters only. Each value stays at its default until set, so a partly filled
 * object is possible.
 */
package ua.eldeno.client.model;

/**
 * Start address found for the user's location.
 */
public class UserInfo {

    /**
     * streetType is free text here, unlike the int typeStreet of Streets.
     */
    private String streetType;
    /**
     * Street and house are held apart, not joined as StreetsHouses.getFullName does.
     */
    private String userStreet;
    private String userHouseNumber;
    /**
     * Primitive doubles, so an unset location reads as 0.0, not null.
     */
    private double userLatitude;
    private double userLongitude;
    /**
     * Boxed Doubles, kept apart from the user's own location, so a start house without coordinates
     * stays null.
     */
    private Double startHouseLat;
    private Double startHouseLng;

    public String getStreetType() {
        return streetType;
    }

    public void setStreetType(String streetType) {
        this.streetType = streetType;
    }

    public String getUserStreet() {
        return userStreet;
    }

    public void setUserStreet(String userStreet) {
        this.userStreet = userStreet;
    }

    public String getUserHouseNumber() {
        return userHouseNumber;
    }

    public void setUserHouseNumber(String userHouseNumber) {
        this.userHouseNumber = userHouseNumber;
    }

    public double getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(double userLatitude) {
        this.userLatitude = userLatitude;
    }

    public double getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(double userLongitude) {
        this.userLongitude = userLongitude;
    }

    public Double getStartHouseLat() {
        return startHouseLat;
    }

    public void setStartHouseLat(Double startHouseLat) {
        this.startHouseLat = startHouseLat;
    }

    public Double getStartHouseLng() {
        return startHouseLng;
    }

    public void setStartHouseLng(Double startHouseLng) {
        this.startHouseLng = startHouseLng;
    }
}
