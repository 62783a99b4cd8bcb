/*
 * Gson target for one order comment, reading the keys date, text and type into differently named
 * fields.
 */
package ua.eldeno.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Comment on an archived order (commentType 1 client, 2 service).
 */
public class Comments {

    @SerializedName("date")
    private String commentDate;
    @SerializedName("text")
    private String commentText;
    /**
     * An absent type key leaves 0, which is neither of the two known values.
     */
    @SerializedName("type")
    private int commentType;

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentText() {
        return commentText;
    }

    public int getCommentType() {
        return commentType;
    }
}
