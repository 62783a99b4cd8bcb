/*
 * Gson target for the login reply. Most values stay Strings as sent, while points, card count and
 * the avatar flag are numbers.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Profile of the authorised user, as the server sends it after login.
 */
public class UserData {

    @SerializedName("id")
    private String idUser;
    @SerializedName("name")
    private String nameUser;
    /**
     * lang and city are Strings here, while UserRepository.updateUserProfile takes them as Ints,
     * so they need converting between the two.
     */
    @SerializedName("lang")
    private String langUser;
    @SerializedName("city")
    private String cityUser;
    @SerializedName("advert")
    private String userAdvert;
    /**
     * A float, while Referral keeps points as a String.
     */
    @SerializedName("points")
    private float userPoints;
    @SerializedName("gcm_token")
    private String gcmTokens;
    private String email;
    private String birthday;
    @SerializedName("card_count")
    private int cardCount;
    @SerializedName("pay_type")
    private String payType;
    /**
     * An int, not a boolean; an absent key leaves 0.
     */
    @SerializedName("has_avatar")
    private int hasAvatar;
    /**
     * Null when the d_order_uid key is absent.
     */
    @SerializedName("d_order_uid")
    private String currentOrderId;

    public String getIdUser() {
        return idUser;
    }

    public String getNameUser() {
        return nameUser;
    }

    public String getLangUser() {
        return langUser;
    }

    public String getCityUser() {
        return cityUser;
    }

    public String getUserAdvert() {
        return userAdvert;
    }

    public float getUserPoints() {
        return userPoints;
    }

    public String getGcmTokens() {
        return gcmTokens;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCardCount() {
        return cardCount;
    }

    public String getPayType() {
        return payType;
    }

    public int getHasAvatar() {
        return hasAvatar;
    }

    public String getCurrentOrderId() {
        return currentOrderId;
    }
}
