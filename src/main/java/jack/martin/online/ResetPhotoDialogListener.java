/*
 * Handles the Yes answer of the dialog onItemClick shows when a non-static theme row is picked
 * while a photo background is stored. It clears both photo flags in the preference editor and the
 * waiting intent, sets photochange to true, saves the edits and sends the theme-change broadcast.
 */
package jack.martin.online;

import android.content.DialogInterface;
import android.content.Intent;

import jack.martin.mykeyboard.myphotokeyboard.whatsup.AppSettings;

class ResetPhotoDialogListener implements DialogInterface.OnClickListener {
    final OnlineSubThemeActivity activity;
    private final Intent intent;

    ResetPhotoDialogListener(OnlineSubThemeActivity onlinesubthemeactivity, Intent intent1) {
        activity = onlinesubthemeactivity;
        intent = intent1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        intent.putExtra("photochange", true);
        activity.prefEditor.putBoolean("isPhotoSet", false);
        activity.prefEditor.putBoolean("isLandScapePhotoSet", false);
        intent.putExtra("isPhotoSet", false);
        intent.putExtra("isLandScapePhotoSet", false);
        
          if(AppSettings.useApply)
              activity.prefEditor.apply();
          else
              activity.prefEditor.commit();
        
        activity.sendBroadcast(intent);
    }
}
