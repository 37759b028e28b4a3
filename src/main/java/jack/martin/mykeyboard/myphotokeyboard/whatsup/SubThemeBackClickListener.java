/*
 * Makes the back button call SubThemeActivity.onBackPressed, which also dismisses the hint popup
 * before leaving.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.view.View;

class SubThemeBackClickListener implements View.OnClickListener {
	final SubThemeActivity activity;

	SubThemeBackClickListener(SubThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
