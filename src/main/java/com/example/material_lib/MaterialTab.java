/*
 * Wraps one tab's title in a centred white TextView that shares the host's width equally with its
 * siblings; a tap passes the tab to its host's select, which compares positions and fires this
 * tab's listener.
 */
package com.example.material_lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a MaterialTabHost: its title, listener and position.
 */
public class MaterialTab implements View.OnClickListener {
    final TextView view;
    final MaterialTabHost host;
    MaterialTabListener listener;
    /**
     * Set by MaterialTabHost.addTab to the tab's list index; select compares it with the host's
     * selected index.
     */
    int position;

    MaterialTab(Context context, MaterialTabHost host) {
        this.host = host;
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundResource(jack.martin.mykeyboard.myphotokeyboard.whatsup.R.drawable.tab_background);
        // Width 0 with weight 1 gives every tab in the horizontal host an equal share.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        view.setOnClickListener(this);
    }

    /** Sets the title. */
    public MaterialTab setText(CharSequence title) {
        view.setText(title);
        return this;
    }

    /** Sets the listener. */
    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    /** The position. */
    public int getPosition() {
        return position;
    }

    @Override
    public void onClick(View v) {
        host.select(this);
    }
}
