package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.view.View;

/**
 * A tap on the preview pager opens the store page of the previewed theme package.
 */
class PagerClickListener implements View.OnClickListener {
	final ThemeLoadTask task;

	PagerClickListener(ThemeLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		new DownloadClickListener(task.activity).onClick(view);
	}
}
