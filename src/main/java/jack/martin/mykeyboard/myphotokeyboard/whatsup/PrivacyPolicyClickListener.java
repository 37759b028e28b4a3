/*
 * Opens PrivacyPolicyActivity when the attached view is clicked, starting it from StartActivity
 * with an intent built on the application context.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
	final StartActivity activity;

	PrivacyPolicyClickListener(
			StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity.getApplicationContext(),	PrivacyPolicyActivity.class));
	}
}
