/*
 * Handles the No answer of the dialog onItemClick shows when a non-static theme row is picked
 * while a photo background is stored. It passes the saved photo flags through unchanged, sets
 * photochange to false, saves the activity's pending preference edits and sends the theme-change
 * broadcast.
 */
package jack.martin.online;

import android.content.DialogInterface;
import android.content.Intent;

import jack.martin.mykeyboard.myphotokeyboard.whatsup.AppSettings;

class KeepPhotoItemDialogListener implements DialogInterface.OnClickListener {
    final OnlineSubThemeActivity activity;
    private final Intent intent;

    KeepPhotoItemDialogListener(OnlineSubThemeActivity onlinesubthemeactivity, Intent intent1) {
        activity = onlinesubthemeactivity;
        intent = intent1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        intent.putExtra("isPhotoSet", AppSettings.prefs.getBoolean("isPhotoSet", false));
        intent.putExtra("isLandScapePhotoSet", AppSettings.prefs.getBoolean("isLandScapePhotoSet", false));
        intent.putExtra("photochange", false);

          if(AppSettings.useApply)
              activity.prefEditor.apply();
          else
              activity.prefEditor.commit();
        
        activity.sendBroadcast(intent);
    }
}
