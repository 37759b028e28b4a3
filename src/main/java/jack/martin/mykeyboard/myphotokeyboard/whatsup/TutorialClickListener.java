/*
 * Opens TutorialActivity from StartActivity when the attached view is clicked.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Intent;
import android.view.View;

class TutorialClickListener implements View.OnClickListener {
	final StartActivity activity;

	TutorialClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity,
				TutorialActivity.class));
	}
}
