/*
 * Closes the activity's hint popup when its close button is tapped; set up by showPopup right
 * after popup is assigned.
 */
package jack.martin.online;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final OnlineSubThemeActivity activity;

    PopupDismissClickListener(OnlineSubThemeActivity onlinesubthemeactivity) {
        activity = onlinesubthemeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.popup.dismiss();
    }
}
