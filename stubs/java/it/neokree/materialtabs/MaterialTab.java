// Working replacement for neokree MaterialTabs' tab (it.neokree:MaterialTabs, not served): a text
// tab of a MaterialTabHost. The selected tab shows full-white bold text, the others dimmed text.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class MaterialTab {

    private final TextView view;
    private MaterialTabListener listener;
    private int position;

    /**
     * This constructor is package-private, so code outside this package gets tabs only from
     * MaterialTabHost.newTab(). The library's constructor is public and takes an icon flag.
     */
    MaterialTab(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setAllCaps(true);
        setSelected(false);
    }

    public MaterialTab setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    TextView getView() {
        return view;
    }

    MaterialTabListener getTabListener() {
        return listener;
    }

    void setPosition(int position) {
        this.position = position;
    }

    boolean isSelected() {
        return view.isSelected();
    }

    void setSelected(boolean selected) {
        view.setSelected(selected);
        view.setAlpha(selected ? 1f : 0.6f);
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
