/*
 * Gson target for one invited friend; points stay a String as sent. Referral lists these, and this
 * class is not domain.models.UserReferral, which UserRepository returns.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Friend invited by the user and the points earned for him.
 */
public class UserReferral {

    @SerializedName("phone")
    private String friendPhone;
    @SerializedName("points")
    private String friendPoints;

    public String getFriendPhone() {
        return friendPhone;
    }

    public String getFriendPoints() {
        return friendPoints;
    }
}
