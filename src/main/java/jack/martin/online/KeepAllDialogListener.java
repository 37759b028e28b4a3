/*
 * Handles the No answer of the dialog that onCheckedChanged shows when select-all is switched on
 * while a photo background is stored. It keeps both photo flags, copying their saved values into
 * the waiting intent, clears isAllRepeat, saves the activity's pending preference edits and sends
 * the broadcast.
 */
package jack.martin.online;

import android.content.DialogInterface;
import android.content.Intent;

import jack.martin.mykeyboard.myphotokeyboard.whatsup.AppSettings;

class KeepAllDialogListener implements DialogInterface.OnClickListener {
    final OnlineSubThemeActivity activity;
    private final Intent intent;

    KeepAllDialogListener(OnlineSubThemeActivity onlinesubthemeactivity, Intent intent1) {
        activity = onlinesubthemeactivity;
        intent = intent1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        intent.putExtra("isAllRepeat", false);
        intent.putExtra("isPhotoSet", AppSettings.prefs.getBoolean("isPhotoSet", false));
        intent.putExtra("isLandScapePhotoSet", AppSettings.prefs.getBoolean("isLandScapePhotoSet", false));

          if(AppSettings.useApply)
              activity.prefEditor.apply();
          else
              activity.prefEditor.commit();
        
        activity.sendBroadcast(intent);
    }
}
