/*
 * Gson target for one service message. Every value, id and dt included, is kept as the raw String
 * sent, and nothing here parses the date.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Message from the service to the user.
 */
public class ServerMessage {

    @SerializedName("id")
    private String messageId;
    @SerializedName("msg_type")
    private String messageType;
    @SerializedName("text")
    private String messageText;
    @SerializedName("dt")
    private String messageDate;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageDate() {
        return messageDate;
    }
}
