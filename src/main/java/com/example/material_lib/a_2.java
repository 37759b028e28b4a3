package com.example.material_lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a MaterialTabHost: its title, listener and position.
 */
public class a_2 implements View.OnClickListener {
    final TextView view;
    final MaterialTabHost host;
    c listener;
    int position;

    a_2(Context context, MaterialTabHost host) {
        this.host = host;
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundResource(jack.martin.mykeyboard.myphotokeyboard.whatsup.R.drawable.tab_background);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        view.setOnClickListener(this);
    }

    /** Sets the title. */
    public a_2 a(CharSequence title) {
        view.setText(title);
        return this;
    }

    /** Sets the listener. */
    public a_2 a(c listener) {
        this.listener = listener;
        return this;
    }

    /** The position. */
    public int f() {
        return position;
    }

    @Override
    public void onClick(View v) {
        host.select(this);
    }
}
