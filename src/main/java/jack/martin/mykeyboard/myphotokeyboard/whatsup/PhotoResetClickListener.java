/*
 * Same steps as the photo-change handler: on click it flags photochange, resets both photo flags
 * in the intent and in preferences, saves the edits and broadcasts the caller's intent.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.DialogInterface;
import android.content.Intent;

class PhotoResetClickListener implements DialogInterface.OnClickListener {
    final SubThemeActivity activity;
    private final Intent intent;

    PhotoResetClickListener(SubThemeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.intent.putExtra("photochange", true);
        this.intent.putExtra("isPhotoSet", false);
        this.intent.putExtra("isLandScapePhotoSet", false);
        this.activity.prefsEditor.putBoolean("isPhotoSet", false);
        this.activity.prefsEditor.putBoolean("isLandScapePhotoSet", false);
        // apply, available from API 9, saves without blocking; otherwise commit writes
        // synchronously. The broadcast follows either way.
        if (AppSettings.isApi9OrHigher)
            this.activity.prefsEditor.apply();
        else
            this.activity.prefsEditor.commit();
        this.activity.sendBroadcast(this.intent);
    }
}
