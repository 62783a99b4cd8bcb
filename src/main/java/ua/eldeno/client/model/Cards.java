/*
 * Gson target for one card: @SerializedName maps each JSON key to a field, and since there are
 * only getters, the values come from parsing alone.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payment card of the user (isCardActive and cardCurrent are 0/1).
 */
public class Cards {

    @SerializedName("id")
    private int cardId;
    @SerializedName("card_pan")
    private String cardPan;
    @SerializedName("card_type")
    private String cardType;
    @SerializedName("bank_name")
    private String bankName;
    /**
     * A missing is_active or current key leaves 0, the same as an explicit 0.
     */
    @SerializedName("is_active")
    private int isCardActive;
    @SerializedName("current")
    private int cardCurrent;

    public int getCardId() {
        return cardId;
    }

    public String getCardPan() {
        return cardPan;
    }

    public String getCardType() {
        return cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public int getIsCardActive() {
        return isCardActive;
    }

    public int getCardCurrent() {
        return cardCurrent;
    }
}
