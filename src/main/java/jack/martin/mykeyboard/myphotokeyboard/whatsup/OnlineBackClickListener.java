/*
 * Makes a view click behave like the Back key on OnlineViewPagerActivity by calling its
 * onBackPressed.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.view.View;

class OnlineBackClickListener implements View.OnClickListener {
	 final OnlineViewPagerActivity activity;

	OnlineBackClickListener(OnlineViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
