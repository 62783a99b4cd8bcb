/*
 * Describes a city near a location together with the settings a client needs for it: coordinates,
 * locale, language id, currency, dt_upd_streets and dt_upd_objects, disp_phone, a phone prefix,
 * four extra-service costs, a price symbol and urlDriverWork. It also carries error and IdError
 * strings alongside the city data. Every member is a private field with a plain getter and setter;
 * ids are Strings and coordinates are boxed Doubles that stay null until set, while the four cost
 * ints default to 0. It is neither Serializable nor given a toString.
 */
package ua.eldeno.client.model;

public class NearLocCity {


    /**
     * A String id, unlike the int cityId in CurrentOrders, so matching a city against an order's
     * city needs a conversion, e.g. Integer.parseInt on this value.
     */
    private String cityId;
    private String cityName;
    /**
     * Boxed Doubles that stay null until set; unboxing an unset coordinate throws
     * NullPointerException.
     */
    private Double cityLatitude;
    private Double cityLongitude;
    private String cityLocale;
    private String cityLanguageId;
    private String cityCurrency;
    /**
     * dt_upd_streets and dt_upd_objects are kept as raw Strings; nothing here parses them, so any
     * format check falls to the caller.
     */
    private String dt_upd_streets;
    private String dt_upd_objects;
    private String disp_phone;

    /**
     * Four int costs that default to 0 when unset, so a cost of 0 cannot be told apart from a
     * missing one.
     */
    private int costBabyChair;
    private int costMeeting;
    private int costSmoke;
    private int costNonsmoking;

    /**
     * Both are plain Strings; nothing here formats a phone or price with them.
     */
    private String phonePrefix;
    private String symbolBeforePrice;

    /**
     * error and IdError are ordinary fields set like the others; nothing here checks them or
     * clears the city data when they are set.
     */
    private String error;
    private String IdError;

    private String urlDriverWork;

    public NearLocCity() {
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Double getCityLatitude() {
        return cityLatitude;
    }

    public void setCityLatitude(Double cityLatitude) {
        this.cityLatitude = cityLatitude;
    }

    public Double getCityLongitude() {
        return cityLongitude;
    }

    public void setCityLongitude(Double cityLongitude) {
        this.cityLongitude = cityLongitude;
    }

    public String getCityLocale() {
        return cityLocale;
    }

    public void setCityLocale(String cityLocale) {
        this.cityLocale = cityLocale;
    }

    public String getCityLanguageId() {
        return cityLanguageId;
    }

    public void setCityLanguageId(String cityLanguageId) {
        this.cityLanguageId = cityLanguageId;
    }

    public String getCityCurrency() {
        return cityCurrency;
    }

    public void setCityCurrency(String cityCurrency) {
        this.cityCurrency = cityCurrency;
    }

    public String getDt_upd_streets() {
        return dt_upd_streets;
    }

    public void setDt_upd_streets(String dt_upd_streets) {
        this.dt_upd_streets = dt_upd_streets;
    }

    public String getDt_upd_objects() {
        return dt_upd_objects;
    }

    public void setDt_upd_objects(String dt_upd_objects) {
        this.dt_upd_objects = dt_upd_objects;
    }

    public String getDisp_phone() {
        return disp_phone;
    }

    public void setDisp_phone(String disp_phone) {
        this.disp_phone = disp_phone;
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

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getIdError() {
        return IdError;
    }

    public void setIdError(String idError) {
        IdError = idError;
    }

    public String getUrlDriverWork() {
        return urlDriverWork;
    }

    public void setUrlDriverWork(String urlDriverWork) {
        this.urlDriverWork = urlDriverWork;
    }
}
