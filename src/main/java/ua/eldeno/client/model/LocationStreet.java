/*
 * Pairs a street's current and old names with one localization entry, a locale and the name in
 * that locale, in a mutable holder with accessors and a toString for logging. Unlike GeoStreet it
 * carries no coordinates or houses.
 */
package ua.eldeno.client.model;

public class LocationStreet {

    private String streetName;
    private String streetOldName;
    /**
     * Locale and localized name form a pair, but nothing here makes them be set together, so
     * either can be null on its own.
     */
    private String localizationsLocale;
    private String localizationsName;

    public LocationStreet() {
    }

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

    public String getLocalizationsLocale() {
        return localizationsLocale;
    }

    public void setLocalizationsLocale(String localizationsLocale) {
        this.localizationsLocale = localizationsLocale;
    }

    public String getLocalizationsName() {
        return localizationsName;
    }

    public void setLocalizationsName(String localizationsName) {
        this.localizationsName = localizationsName;
    }

    /**
     * Prints all four fields with null shown as the text null; the output has no separators
     * between fields.
     */
    @Override
    public String toString() {
        return "LocationStreet{" +
                "streetName='" + streetName + '\'' +
                "streetOldName='" + streetOldName + '\'' +
                "localizationsLocale='" + localizationsLocale + '\'' +
                "localizationsName='" + localizationsName + '\'' +
                '}';
    }
}
