package ua.eldeno.client.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A borderless text button.
 */
public class ButtonFlat extends Button {

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.borderlessButtonStyle);
    }
}
