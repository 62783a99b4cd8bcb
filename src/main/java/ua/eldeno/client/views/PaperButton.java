package ua.eldeno.client.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A raised button; layouts give it its text.
 */
public class PaperButton extends Button {

    public PaperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
