package com.example.material_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of tabs side by side; the selected tab is marked. Tapping a tab selects it and tells its
 * listener.
 */
public class MaterialTabHost extends LinearLayout {
    final List<MaterialTab> tabs = new ArrayList<>();
    int selected = -1;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab, not yet added. */
    public MaterialTab newTab() {
        return new MaterialTab(getContext(), this);
    }

    /** Adds the tab as the next position; the first one added is selected. */
    public void addTab(MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view);
        if (selected < 0)
            setSelectedNavigationItem(0);
    }

    public void setSelectedNavigationItem(int position) {
        selected = position;
        for (MaterialTab tab : tabs)
            tab.view.setSelected(tab.position == position);
    }

    void select(MaterialTab tab) {
        if (tab.position == selected) {
            if (tab.listener != null)
                tab.listener.onTabReselected(tab);
            return;
        }
        if (selected >= 0 && selected < tabs.size() && tabs.get(selected).listener != null)
            tabs.get(selected).listener.onTabUnselected(tabs.get(selected));
        setSelectedNavigationItem(tab.position);
        if (tab.listener != null)
            tab.listener.onTabSelected(tab);
    }
}
