/*
 * Carries a set of per-language text values (name, version, locale, taxi name, select-city text
 * and phone) in a mutable holder with a default constructor and getter and setter pairs. It is not
 * Serializable and has no toString, so logging an instance prints only the default Object form of
 * class name and hash.
 */
package ua.eldeno.client.model;

public class LanguageConstant {
    private String constantName;
    /**
     * Int version that starts at 0; nothing here ties it to the locale or to Language's
     * versionLanguage.
     */
    private int constantVersion;
    private String constantLocale;
    /**
     * Holds text only; each String field stays null until its setter is called.
     */
    private String constantTaxiName;
    private String constantSelectCity;
    private String constantPhone;

    public LanguageConstant() {
    }

    public String getConstantName() {
        return constantName;
    }

    public void setConstantName(String constantName) {
        this.constantName = constantName;
    }

    public int getConstantVersion() {
        return constantVersion;
    }

    public void setConstantVersion(int constantVersion) {
        this.constantVersion = constantVersion;
    }

    public String getConstantLocale() {
        return constantLocale;
    }

    public void setConstantLocale(String constantLocale) {
        this.constantLocale = constantLocale;
    }

    public String getConstantTaxiName() {
        return constantTaxiName;
    }

    public void setConstantTaxiName(String constantTaxiName) {
        this.constantTaxiName = constantTaxiName;
    }

    public String getConstantSelectCity() {
        return constantSelectCity;
    }

    public void setConstantSelectCity(String constantSelectCity) {
        this.constantSelectCity = constantSelectCity;
    }

    public String getConstantPhone() {
        return constantPhone;
    }

    public void setConstantPhone(String constantPhone) {
        this.constantPhone = constantPhone;
    }
}
