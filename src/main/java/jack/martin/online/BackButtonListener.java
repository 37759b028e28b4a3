/*
 * Forwards a back-button tap to the activity's onBackPressed, which also closes the popup and may
 * show an ad.
 */
package jack.martin.online;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final OnlineSubThemeActivity activity;

    BackButtonListener(OnlineSubThemeActivity onlinesubthemeactivity) {
        activity = onlinesubthemeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
