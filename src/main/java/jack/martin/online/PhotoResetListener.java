/*
 * Dialog button handler that clears the portrait and landscape photo flags in both the activity's
 * shared preference editor and the intent, saves them, then broadcasts the intent with photochange
 * set.
 */
package jack.martin.online;

import android.content.DialogInterface;
import android.content.Intent;

import jack.martin.mykeyboard.myphotokeyboard.whatsup.AppSettings;

class PhotoResetListener implements DialogInterface.OnClickListener {
	final OnlineSubThemeActivity activity;
	private final Intent intent;

	PhotoResetListener(OnlineSubThemeActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		this.intent.putExtra("photochange", true);
		this.activity.prefEditor.putBoolean("isPhotoSet", false);
		this.activity.prefEditor.putBoolean("isLandScapePhotoSet", false);
		this.intent.putExtra("isPhotoSet", false);
		this.intent.putExtra("isLandScapePhotoSet", false);
		// The preferences are stored before the broadcast is sent; apply writes to disk in the
		// background, while commit waits.
		if(AppSettings.useApply)
		    this.activity.prefEditor.apply();
		else
			this.activity.prefEditor.commit();
		this.activity.sendBroadcast(this.intent);
	}
}
