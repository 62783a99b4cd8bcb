/*
 * Describes one available language as a Serializable mutable record: a numeric id, a display name,
 * an integer version and a locale string, each with a getter and setter.
 */
package ua.eldeno.client.model;

import java.io.Serializable;

public class Language implements Serializable {

    private int idLanguage;
    private String nameLanguage;
    /**
     * Plain int that defaults to 0 until set; nothing here compares versions or checks that they
     * rise.
     */
    private int versionLanguage;
    private String localeLanguage;

    public Language() {
    }

    /**
     * The id is an int, so an unset Language reads as id 0 rather than null.
     */
    public int getIdLanguage() {
        return idLanguage;
    }

    public void setIdLanguage(int idLanguage) {
        this.idLanguage = idLanguage;
    }

    public String getNameLanguage() {
        return nameLanguage;
    }

    public void setNameLanguage(String nameLanguage) {
        this.nameLanguage = nameLanguage;
    }

    public int getVersionLanguage() {
        return versionLanguage;
    }

    public void setVersionLanguage(int versionLanguage) {
        this.versionLanguage = versionLanguage;
    }

    public String getLocaleLanguage() {
        return localeLanguage;
    }

    public void setLocaleLanguage(String localeLanguage) {
        this.localeLanguage = localeLanguage;
    }

    /**
     * Prints all four fields; a null name or locale shows as the text null.
     */
    @Override
    public String toString() {
        return "Language{" +
                "idLanguage='" + idLanguage + '\'' +
                "nameLanguage='" + nameLanguage + '\'' +
                "versionLanguage='" + versionLanguage + '\'' +
                "localeLanguage='" + localeLanguage + '\'' +
                '}';
    }
}
