/*
 * Dialog button handler that switches repeat-for-all off, puts the stored portrait and landscape
 * photo flags (false if absent) into the intent, flushes pending preference edits and broadcasts
 * it.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.DialogInterface;
import android.content.Intent;

class RepeatOffClickListener implements DialogInterface.OnClickListener {
    final SubThemeActivity activity;
    private final Intent intent;

    RepeatOffClickListener(SubThemeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.intent.putExtra("isAllRepeat", false);
        this.intent.putExtra("isPhotoSet", AppSettings.preferences.getBoolean("isPhotoSet", false));
        this.intent.putExtra("isLandScapePhotoSet", AppSettings.preferences.getBoolean("isLandScapePhotoSet", false));

        // Nothing new is put here; this only saves edits already queued on prefsEditor,
        // asynchronously on API 9 and later.
        if (AppSettings.isApi9OrHigher)
            this.activity.prefsEditor.apply();
        else
            this.activity.prefsEditor.commit();
        this.activity.sendBroadcast(this.intent);
    }
}
