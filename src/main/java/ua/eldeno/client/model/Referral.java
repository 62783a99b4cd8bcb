/*
 * Gson target for the referral reply.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Referral programme of the user: promo code, points and invited friends.
 */
public class Referral {

    @SerializedName("promo")
    private String promoCode;
    /**
     * Points arrive as a String here, while UserData keeps them as a float.
     */
    @SerializedName("points")
    private String userPoints;
    /**
     * Stays null, not empty, when the referral key is absent.
     */
    @SerializedName("referral")
    private List<UserReferral> userReferralList;

    public String getPromoCode() {
        return promoCode;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public List<UserReferral> getUserReferralList() {
        return userReferralList;
    }
}
