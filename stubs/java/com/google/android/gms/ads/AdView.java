/*
 * Stand-in for the ads SDK's banner view (play-services-ads is not served and ads are not rebuilt):
 * a plain empty view in the layouts; loadAd loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
