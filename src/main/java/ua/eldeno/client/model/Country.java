/*
 * Holds one country as plain data: an id, a main name and five suffixed name variants, a phone
 * code, a locale and a points count. Values come in only through setters after the default
 * constructor, and nothing picks a name variant by locale, so callers choose which getter to use.
 */
package ua.eldeno.client.model;

/**
 * No toString override, so logging prints the default class name and hash code.
 */
public class Country {

    private String countryId;
    private String countryName;
    /**
     * Each variant is a separate field with no fallback, so an unset one reads null even when
     * countryName is set.
     */
    private String countryNameUK;
    private String countryNameRU;
    private String countryNameEN;
    private String countryNamePL;
    private String countryNameLT;
    /**
     * A String, so a leading plus sign or zero survives as given.
     */
    private String countryPhoneCode;
    private String countryLocale;
    /**
     * An int, so it reads 0 when never set.
     */
    private int countryPointsDef; // Кол-во баллов иникиатора (клиента) за регистрацию (приглашение) первого клиента



    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryNameUK() {
        return countryNameUK;
    }

    public void setCountryNameUK(String countryNameUK) {
        this.countryNameUK = countryNameUK;
    }

    public String getCountryNameRU() {
        return countryNameRU;
    }

    public void setCountryNameRU(String countryNameRU) {
        this.countryNameRU = countryNameRU;
    }

    public String getCountryNameEN() {
        return countryNameEN;
    }

    public void setCountryNameEN(String countryNameEN) {
        this.countryNameEN = countryNameEN;
    }

    public String getCountryNamePL() {
        return countryNamePL;
    }

    public void setCountryNamePL(String countryNamePL) {
        this.countryNamePL = countryNamePL;
    }

    public String getCountryNameLT() {
        return countryNameLT;
    }

    public void setCountryNameLT(String countryNameLT) {
        this.countryNameLT = countryNameLT;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public void setCountryPhoneCode(String countryPhoneCode) {
        this.countryPhoneCode = countryPhoneCode;
    }

    public String getCountryLocale() {
        return countryLocale;
    }

    public void setCountryLocale(String countryLocale) {
        this.countryLocale = countryLocale;
    }

    public int getCountryPointsDef() {
        return countryPointsDef;
    }

    public void setCountryPointsDef(int countryPointsDef) {
        this.countryPointsDef = countryPointsDef;
    }
}
