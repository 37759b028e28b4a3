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
    final List<a_2> tabs = new ArrayList<>();
    int selected = -1;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab, not yet added. */
    public a_2 a() {
        return new a_2(getContext(), this);
    }

    /** Adds the tab as the next position; the first one added is selected. */
    public void a(a_2 tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view);
        if (selected < 0)
            setSelectedNavigationItem(0);
    }

    public void setSelectedNavigationItem(int position) {
        selected = position;
        for (a_2 tab : tabs)
            tab.view.setSelected(tab.position == position);
    }

    void select(a_2 tab) {
        if (tab.position == selected) {
            if (tab.listener != null)
                tab.listener.b(tab);
            return;
        }
        if (selected >= 0 && selected < tabs.size() && tabs.get(selected).listener != null)
            tabs.get(selected).listener.c(tabs.get(selected));
        setSelectedNavigationItem(tab.position);
        if (tab.listener != null)
            tab.listener.a(tab);
    }
}
