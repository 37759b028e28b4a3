/*
 * Handles the "No" answer of SubThemeActivity's keep-photo dialog: the pending broadcast takes the
 * photo flags currently stored in themePrefs and photochange false, the activity's pending
 * preference edits are saved (apply or commit per AppSettings.useApply), and then the broadcast is
 * sent.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.DialogInterface;
import android.content.Intent;

class PhotoChangeDialogListener implements DialogInterface.OnClickListener {
	final SubThemeActivity activity;
	private final Intent broadcast;

	PhotoChangeDialogListener(
			SubThemeActivity activity,
			Intent intent) {
		this.activity = activity;
		this.broadcast = intent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		broadcast.putExtra("isPhotoSet",
				AppSettings.themePrefs.getBoolean("isPhotoSet", false));
		broadcast.putExtra("isLandScapePhotoSet",
				AppSettings.themePrefs.getBoolean("isLandScapePhotoSet", false));
		broadcast.putExtra("photochange", false);
		if(AppSettings.useApply)
			activity.prefsEditor.apply();
		else
			activity.prefsEditor.commit();
		activity.sendBroadcast(broadcast);
	}
}
