/*
 * Carries one route point of an archived order, a number and a name held as strings, and moves it
 * between Android components as a Parcelable. writeToParcel and the private Parcel constructor,
 * reached through CREATOR, form a matched pair over the same two fields.
 */
package ua.eldeno.client.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * маршруты из архива
 */

public class ArchiveRoute implements Parcelable {

    private String archiveRouteNumber;
    private String archiveRouteName;


    public ArchiveRoute() {
    }

    public String getArchiveRouteNumber() {
        return archiveRouteNumber;
    }

    public void setArchiveRouteNumber(String archiveRouteNumber) {
        this.archiveRouteNumber = archiveRouteNumber;
    }

    public String getArchiveRouteName() {
        return archiveRouteName;
    }

    public void setArchiveRouteName(String archiveRouteName) {
        this.archiveRouteName = archiveRouteName;
    }


    @Override
    public String toString() {
        // Archive.toString prints its route list through this method.
        return "ArchiveRoute{" +
                "archiveRouteNumber='" + archiveRouteNumber + '\'' +
                ", archiveRouteName='" + archiveRouteName + '\'' +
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
        // Number then name; the Parcel constructor reads the two strings back in this same order,
        // so reordering here means reordering there.
        dest.writeString(archiveRouteNumber);
        dest.writeString(archiveRouteName);
    }

    public static final Creator<ArchiveRoute> CREATOR = new Creator<ArchiveRoute>() {
        @Override
        public ArchiveRoute createFromParcel(Parcel in) {
            Log.d("ArchiveRoute", "createFromParcel");
            return new ArchiveRoute(in);
        }

        @Override
        public ArchiveRoute[] newArray(int size) {
            return new ArchiveRoute[size];
        }
    };

    private ArchiveRoute(Parcel parcel) {
        // Logs under the tag ServerMessage, so filter on that tag to see this call.
        Log.d("ServerMessage", "ServerMessage(Parcel parcel)");
        archiveRouteNumber = parcel.readString();
        archiveRouteName = parcel.readString();
    }


}
