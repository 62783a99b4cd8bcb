/*
 * With no setters and only the default constructor, its values come only from reflective parsing,
 * keyed by the field names rating, date and comment.
 */
package ua.eldeno.client.model;

/**
 * Comment of a client about a driver.
 */
public class CommentDriver {

    private float rating;
    private String date;
    private String comment;

    public float getRating() {
        return rating;
    }

    public String getDate() {
        return date;
    }

    public String getComment() {
        return comment;
    }
}
