/*
 * Immutable value that Utils.getAllCountries builds from its table, with the name already
 * translated; Utils.getFlagDrawableResId finds its flag by ISO code, ignoring case.
 */
package ua.eldeno.client.model;

/**
 * Country phone code for the login screen: ISO code, phone code and name.
 */
public class LoginCountry {

    private String iso;
    private String phoneCode;
    private String name;

    public LoginCountry(String iso, String phoneCode, String name) {
        this.iso = iso;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    public String getIso() {
        return iso;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return name;
    }
}
