package ua.eldeno.client.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field that shows a validation message.
 */
public class FloatingEditText extends EditText {

    public FloatingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the message as the field's error when valid is false, and clears the error otherwise.
     */
    public void setValidateResult(boolean valid, String message) {
        setError(valid ? null : message);
    }
}
