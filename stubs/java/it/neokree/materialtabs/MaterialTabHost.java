// Working replacement for neokree MaterialTabs' tab strip (it.neokree:MaterialTabs, not served):
// a row of equally wide text tabs on the theme's primary colour, declared in a layout. Tapping a
// tab selects it and tells its listener; setSelectedNavigationItem only shows the selection.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends LinearLayout {

    private final List<MaterialTab> tabs = new ArrayList<>();

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedValue primary = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)
                && primary.type >= TypedValue.TYPE_FIRST_COLOR_INT && primary.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            setBackgroundColor(primary.data);
        } else {
            setBackgroundColor(Color.DKGRAY);
        }
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    /**
     * The first tab added is the selected one.
     */
    public void addTab(final MaterialTab tab) {
        tab.setPosition(tabs.size());
        tabs.add(tab);
        tab.getView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(tab);
            }
        });
        addView(tab.getView(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (tabs.size() == 1) {
            tab.setSelected(true);
        }
    }

    public void setSelectedNavigationItem(int position) {
        for (MaterialTab tab : tabs) {
            tab.setSelected(tab.getPosition() == position);
        }
    }

    private void onTabClicked(MaterialTab tab) {
        MaterialTabListener listener = tab.getTabListener();
        if (tab.isSelected()) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        for (MaterialTab other : tabs) {
            if (other.isSelected()) {
                other.setSelected(false);
                if (other.getTabListener() != null) {
                    other.getTabListener().onTabUnselected(other);
                }
            }
        }
        tab.setSelected(true);
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }
}
