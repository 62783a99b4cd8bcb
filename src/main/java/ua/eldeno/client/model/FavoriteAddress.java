/*
 * Holds one saved address entry as a Serializable mutable record with a getter and setter per
 * field and a toString for logging. The identifier, city id and every text part are Strings, while
 * the coordinates are boxed Doubles that stay null until set, so callers must check them before
 * unboxing. Nothing here validates the fields or ties them to each other.
 */
package ua.eldeno.client.model;

import java.io.Serializable;

public class FavoriteAddress implements Serializable {


    /**
     * Kept as a String, like favCityId, so ids must be compared with equals rather than ==.
     */
    private String favAddressId;
    private String favAddressName;
    private String favAddressStreet;
    private String favAddressHouse;
    private String favAddressApartment;
    private String favAddressNote;
    /**
     * Free-form String; no set of allowed values is defined here.
     */
    private String favAddressType;
    private String favCityId;
    /**
     * Boxed so an address without coordinates can be told apart from one at 0,0: null means not
     * set.
     */
    private Double favLatitude;
    private Double favLongitude;

    public FavoriteAddress() {

    }

    public String getFavAddressId() {
        return favAddressId;
    }

    public void setFavAddressId(String favAddressId) {
        this.favAddressId = favAddressId;
    }

    public String getFavAddressName() {
        return favAddressName;
    }

    public void setFavAddressName(String favAddressName) {
        this.favAddressName = favAddressName;
    }

    public String getFavAddressStreet() {
        return favAddressStreet;
    }

    public void setFavAddressStreet(String favAddressStreet) {
        this.favAddressStreet = favAddressStreet;
    }

    public String getFavAddressHouse() {
        return favAddressHouse;
    }

    public void setFavAddressHouse(String favAddressHouse) {
        this.favAddressHouse = favAddressHouse;
    }

    public String getFavAddressApartment() {
        return favAddressApartment;
    }

    public void setFavAddressApartment(String favAddressApartment) {
        this.favAddressApartment = favAddressApartment;
    }

    public String getFavAddressNote() {
        return favAddressNote;
    }

    public void setFavAddressNote(String favAddressNote) {
        this.favAddressNote = favAddressNote;
    }

    public String getFavAddressType() {
        return favAddressType;
    }

    public void setFavAddressType(String favAddressType) {
        this.favAddressType = favAddressType;
    }

    public String getFavCityId() {
        return favCityId;
    }

    public void setFavCityId(String favCityId) {
        this.favCityId = favCityId;
    }

    /**
     * Includes both coordinates; a null one prints as the text null rather than throwing.
     */
    @Override
    public String toString() {
        return "FavoriteAddress{" +
                "favAddressId='" + favAddressId + '\'' +
                "favAddressName='" + favAddressName + '\'' +
                "favAddressStreet='" + favAddressStreet + '\'' +
                "favAddressHouse='" + favAddressHouse + '\'' +
                "favAddressApartment='" + favAddressApartment + '\'' +
                "favAddressNote='" + favAddressNote + '\'' +
                "favAddressType='" + favAddressType + '\'' +
                "favCityId='" + favCityId + '\'' +
                "favLatitude='" + favLatitude + '\'' +
                "favLongitude='" + favLongitude + '\'' +
                '}';
    }

    /**
     * These coordinate accessors sit after toString but work like the others: plain reads and
     * writes of the field.
     */
    public Double getFavLatitude() {
        return favLatitude;
    }

    public void setFavLatitude(Double favLatitude) {
        this.favLatitude = favLatitude;
    }

    public Double getFavLongitude() {
        return favLongitude;
    }

    public void setFavLongitude(Double favLongitude) {
        this.favLongitude = favLongitude;
    }
}
