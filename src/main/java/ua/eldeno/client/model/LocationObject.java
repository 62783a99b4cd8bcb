/*
 * Holds an object name plus one localized name and its locale, exposed both as public fields and
 * through getter and setter pairs.
 */
package ua.eldeno.client.model;

public class LocationObject {

    /**
     * These fields are public, so code can bypass the accessors; both paths read and write the
     * same storage.
     */
    public String objectName;
    public String geoObjectLocale;
    public String geoObjectName;

    public LocationObject() {
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    /**
     * getGeoOjbectName and setGeoOjbectName read and write geoObjectName; the locale pair below
     * does the same for geoObjectLocale.
     */
    public String getGeoOjbectName() {
        return geoObjectName;
    }

    public void setGeoOjbectName(String geoObjectName) {
        this.geoObjectName = geoObjectName;
    }

    public String getGeoOjbectLocale() {
        return geoObjectLocale;
    }

    public void setGeoOjbectLocale(String geoObjectLocale) {
        this.geoObjectLocale = geoObjectLocale;
    }

    /**
     * Prints the three fields in declaration order, with null shown as the text null.
     */
    @Override
    public String toString() {
        return "LocationObject{" +
                "objectName='" + objectName + '\'' +
                "geoObjectLocale='" + geoObjectLocale + '\'' +
                "geoObjectName='" + geoObjectName + '\'' +
                '}';
    }
}
