/*
 * Holds the settings of one city as plain Serializable data: its id and name, coordinates, locale
 * and currency, dispatcher phone, prices of four order options, a phone prefix, a price symbol,
 * the country id and a link for drivers. All values come in through setters, and the class
 * computes nothing from them. The int prices read 0 when never set, and the coordinates read null.
 */
package ua.eldeno.client.model;

import java.io.Serializable;

public class City implements Serializable {

    private String idCity;
    private String nameCity;
    /**
     * Boxed, so the coordinates stay null until set; unboxing a null one into a double throws
     * NullPointerException.
     */
    private Double latitudeCity;
    private Double longitudeCity;
    private String locale;
    private String currency;
    private String dispPhone; // телефон диспетчера
    /**
     * An unset option price reads 0 and cannot be told apart from a price of 0.
     */
    private int costBabyChair; // стоимость опции детское кресло
    private int costMeeting; // стоимость опции встреча
    private int costSmoke; // стоимость опции для курящих
    private int costNonsmoking; // стоимость опции для некурящих
    /**
     * Stored as given; no method here applies it to a phone number.
     */
    private String phonePrefix; // префикс для номера телефона
    /**
     * Kept apart from currency; no method here formats a price, so callers pick which one to show.
     */
    private String symbolBeforePrice; // символ валюты, который надо поставить перед стоимостью заказа
    private String countryId; // ID страны
    /**
     * The accessors getUrlDriverWordk and setUrlDriverWordk keep this spelling, so a rename must
     * cover all three.
     */
    private String urlDriverWordk; // ссылка на web-страницу для водителей


    public String getIdCity() {
        return idCity;
    }

    public void setIdCity(String idCity) {
        this.idCity = idCity;
    }

    public String getNameCity() {
        return nameCity;
    }

    public void setNameCity(String nameCity) {
        this.nameCity = nameCity;
    }

    public Double getLatitudeCity() {
        return latitudeCity;
    }

    public void setLatitudeCity(Double latitudeCity) {
        this.latitudeCity = latitudeCity;
    }

    public Double getLongitudeCity() {
        return longitudeCity;
    }

    public void setLongitudeCity(Double longitudeCity) {
        this.longitudeCity = longitudeCity;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDispPhone() {
        return dispPhone;
    }

    public void setDispPhone(String dispPhone) {
        this.dispPhone = dispPhone;
    }

    public int getCostBabyChair() {
        return costBabyChair;
    }

    public void setCostBabyChair(int costBabyChair) {
        this.costBabyChair = costBabyChair;
    }

    public int getCostMeeting() {
        return costMeeting;
    }

    public void setCostMeeting(int costMeeting) {
        this.costMeeting = costMeeting;
    }

    public int getCostSmoke() {
        return costSmoke;
    }

    public void setCostSmoke(int costSmoke) {
        this.costSmoke = costSmoke;
    }

    public int getCostNonsmoking() {
        return costNonsmoking;
    }

    public void setCostNonsmoking(int costNonsmoking) {
        this.costNonsmoking = costNonsmoking;
    }

    @Override
    public String toString() {
        // Debug text only: countryId is left out, entries have no separator, and from locale on
        // each value prints with a closing quote but no opening one, as in locale=x'.
        return "City{" +
                "idCity='" + idCity + '\'' +
                "nameCity='" + nameCity + '\'' +
                "latitudeCity='" + latitudeCity + '\'' +
                "longitudeCity='" + longitudeCity + '\'' +
                "locale=" + locale + '\'' +
                "currency=" + currency + '\'' +
                "dispPhone=" + dispPhone + '\'' +
                "costBabyChair=" + costBabyChair + '\'' +
                "costMeeting=" + costMeeting + '\'' +
                "costSmoke=" + costSmoke + '\'' +
                "costNonsmoking=" + costNonsmoking + '\'' +
                "phonePrefix=" + phonePrefix + '\'' +
                "symbolBeforePrice=" + symbolBeforePrice + '\'' +
                "urlDriverWordk=" + urlDriverWordk + '\'' +
                '}';
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getSymbolBeforePrice() {
        return symbolBeforePrice;
    }

    public void setSymbolBeforePrice(String symbolBeforePrice) {
        this.symbolBeforePrice = symbolBeforePrice;
    }

    /**
     * Links the city to a Country through that class's countryId; nothing here looks the country
     * up.
     */
    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getUrlDriverWordk() {
        return urlDriverWordk;
    }

    public void setUrlDriverWordk(String urlDriverWordk) {
        this.urlDriverWordk = urlDriverWordk;
    }

}
