/*
 * Handles the Yes answer of the dialog shown when select-all is switched on while a photo
 * background is stored. It clears both photo flags in the preference editor and in the waiting
 * intent, marks the intent isAllRepeat, saves the edits with apply or commit as
 * AppSettings.useApply picks, and broadcasts it.
 */
package jack.martin.online;

import android.content.DialogInterface;
import android.content.Intent;

import jack.martin.mykeyboard.myphotokeyboard.whatsup.AppSettings;

class ResetAllDialogListener implements DialogInterface.OnClickListener {
    final OnlineSubThemeActivity activity;
    private final Intent intent;

    ResetAllDialogListener(OnlineSubThemeActivity onlinesubthemeactivity, Intent intent1) {
        activity = onlinesubthemeactivity;
        intent = intent1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        intent.putExtra("isAllRepeat", true);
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
