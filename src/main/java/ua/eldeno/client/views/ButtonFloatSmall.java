package ua.eldeno.client.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A small action button whose icon the code can swap.
 */
public class ButtonFloatSmall extends ImageButton {

    public ButtonFloatSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableIcon(Drawable icon) {
        setImageDrawable(icon);
    }
}
