package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OK of the dialog saying the keyboard app must be installed first: opens its store page.
 */
class ConfirmClickListener implements View.OnClickListener {
	final StartActivity activity;
	private final Dialog dialog;

	ConfirmClickListener(StartActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("http://play.google.com/store/apps/details?id=" + AppSettings.masterPackage)));
	}
}
