package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Download on the theme preview: opens the store page of the previewed theme package.
 */
class DownloadClickListener implements View.OnClickListener {
	final OnlineViewPagerActivity activity;

	DownloadClickListener(OnlineViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)));
	}
}
