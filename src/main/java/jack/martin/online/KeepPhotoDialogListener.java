/*
 * Handles the No answer of the dialog shown when the select-all toggle is switched off while a
 * photo background is stored. It copies the saved photo flags into the waiting intent unchanged,
 * sets photochange to false, saves the activity's pending preference edits and sends the
 * broadcast.
 */
package jack.martin.online;

import android.content.DialogInterface;
import android.content.Intent;

import jack.martin.mykeyboard.myphotokeyboard.whatsup.AppSettings;

class KeepPhotoDialogListener implements DialogInterface.OnClickListener {
    final OnlineSubThemeActivity activity;
    private final Intent intent;

    KeepPhotoDialogListener(OnlineSubThemeActivity onlinesubthemeactivity, Intent intent1) {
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
