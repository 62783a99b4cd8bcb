/*
 * Carries one route point of an order preview, a number and a name held as strings, and supports
 * both Android parcelling and Java serialization. The Parcel path writes and reads the two strings
 * in a fixed order through writeToParcel and the private constructor reached by CREATOR. Java
 * serialization handles the two instance fields itself, and the static CREATOR is not part of the
 * serialized form.
 */
package ua.eldeno.client.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

/**
 * маршруты мини превью заказов
 */

public class CurrentOrderRoutes implements Parcelable, Serializable {
    private String currentOrderRouteNumber;
    private String currentOrderRouteName;

    public CurrentOrderRoutes() {
    }

    public String getCurrentOrderRouteNumber() {
        return currentOrderRouteNumber;
    }

    public void setCurrentOrderRouteNumber(String currentOrderRouteNumber) {
        this.currentOrderRouteNumber = currentOrderRouteNumber;
    }

    public String getCurrentOrderRouteName() {
        return currentOrderRouteName;
    }

    public void setCurrentOrderRouteName(String currentOrderRouteName) {
        this.currentOrderRouteName = currentOrderRouteName;
    }

    @Override
    public String toString() {
        // Unlike most of the other models' toString methods, this one separates its entries with a
        // comma.
        return "CurrentOrderRoutes{" +
                "currentOrderRouteNumber='" + currentOrderRouteNumber + '\'' +
                ", currentOrderRouteName='" + currentOrderRouteName + '\'' +
                '}';
    }

    /**
     * методы для пересылки между activities
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Number then name; the Parcel constructor reads them back in this order.
        dest.writeString(currentOrderRouteNumber);
        dest.writeString(currentOrderRouteName);
    }

    /**
     * Android finds this public static field by name when it rebuilds the object from a Parcel.
     */
    public static final Creator<CurrentOrderRoutes> CREATOR = new Creator<CurrentOrderRoutes>() {
        @Override
        public CurrentOrderRoutes createFromParcel(Parcel in) {
            Log.d("CurrentOrderRoutes", "createFromParcel");
            return new CurrentOrderRoutes(in);
        }

        @Override
        public CurrentOrderRoutes[] newArray(int size) {
            return new CurrentOrderRoutes[size];
        }
    };

    private CurrentOrderRoutes(Parcel parcel) {
        Log.d("CurrentOrderRoutes", "CurrentOrderRoutes(Parcel parcel)");
        currentOrderRouteNumber = parcel.readString();
        currentOrderRouteName = parcel.readString();
    }

}
