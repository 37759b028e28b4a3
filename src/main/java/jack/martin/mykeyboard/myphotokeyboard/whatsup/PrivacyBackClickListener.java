/*
 * Makes a view click behave like the Back key on PrivacyPolicyActivity by calling its
 * onBackPressed.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {
	 final PrivacyPolicyActivity activity;

	PrivacyBackClickListener(PrivacyPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
