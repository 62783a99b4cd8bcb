/*
 * Mutable pair with setters and no constructor, so both texts stay null until set; nothing here
 * checks that they hold a number.
 */
package ua.eldeno.client.model;

/**
 * Phone number in a message text: as written and as it should be dialled.
 */
public class PhoneMessage {

    private String original;
    private String changed;

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getChanged() {
        return changed;
    }

    public void setChanged(String changed) {
        this.changed = changed;
    }
}
