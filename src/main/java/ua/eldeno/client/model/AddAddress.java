/*
 * Holds one extra client address, a street name, a house number and two optional coordinates, and
 * carries it between Android components as a Parcelable. An instance is either built empty through
 * the public constructor and filled by the setters, or rebuilt by CREATOR from a Parcel through
 * the private constructor, which reads back what writeToParcel wrote.
 */
package ua.eldeno.client.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Дополнительный адрес клиента
 */


public class AddAddress implements Parcelable {

    /**
     * Coordinates are boxed Doubles, so they stay null until set. A Parcel round trip keeps a
     * null coordinate null.
     */
    private String addStreetName;
    private String addHouseNumber;
    private Double addHouseLatitude;
    private Double addHouseLongitude;


    /**
     * Leaves all four fields null until the setters run.
     */
    public AddAddress() {
    }

    public String getAddStreetName() {
        return addStreetName;
    }

    public void setAddStreetName(String addStreetName) {
        this.addStreetName = addStreetName;
    }

    public String getAddHouseNumber() {
        return addHouseNumber;
    }

    public void setAddHouseNumber(String addHouseNumber) {
        this.addHouseNumber = addHouseNumber;
    }

    public Double getAddHouseLatitude() {
        return addHouseLatitude;
    }

    public void setAddHouseLatitude(Double addHouseLatitude) {
        this.addHouseLatitude = addHouseLatitude;
    }

    public Double getAddHouseLongitude() {
        return addHouseLongitude;
    }

    public void setAddHouseLongitude(Double addHouseLongitude) {
        this.addHouseLongitude = addHouseLongitude;
    }


    @Override
    public String toString() {
        // Debug text only: no separator sits between entries, and a null field prints as null.
        return "AddAddress{" +
                "addStreetName='" + addStreetName + '\'' +
                "addHouseNumber='" + addHouseNumber + '\'' +
                "addHouseLatitude='" + addHouseLatitude + '\'' +
                "addHouseLongitude='" + addHouseLongitude + '\'' +
                '}';
    }


    /**
     * методы для пересылки между activities
     */
    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout: two strings, then two nullable doubles. The Parcel
        // constructor must read in exactly this order.
        dest.writeString(addStreetName);
        dest.writeString(addHouseNumber);
        // writeValue stores a type tag in front of each value, and that tag is what lets a null
        // Double be written at all.
        dest.writeValue(addHouseLatitude);
        dest.writeValue(addHouseLongitude);
    }

    /**
     * Android looks up this exact public static field, named CREATOR, when it rebuilds the class
     * from a Parcel.
     */
    public static final Creator<AddAddress> CREATOR = new Creator<AddAddress>() {
        @Override
        public AddAddress createFromParcel(Parcel in) {
            Log.d("UserData", "createFromParcel");
            return new AddAddress(in);
        }

        @Override
        public AddAddress[] newArray(int size) {
            return new AddAddress[size];
        }
    };

    private AddAddress(Parcel parcel) {
        Log.d("AddAddress", "AddAddress(Parcel parcel)");
        addStreetName = parcel.readString();
        addHouseNumber = parcel.readString();
        // The cast expects the Double tag written in writeToParcel; if the slots shift, readValue
        // returns another type and the cast throws ClassCastException.
        addHouseLatitude = (Double) parcel.readValue(Double.class.getClassLoader());
        addHouseLongitude = (Double) parcel.readValue(Double.class.getClassLoader());

    }



}
