/*
 * Carries a fetched theme list to the UI thread, where run hands it to the fetching fragment's
 * showThemes.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import java.util.ArrayList;

class ShowThemesTask implements Runnable {
	final FetchOnlineThemesTask task;
	private final ArrayList themes;

	public void run() {
		task.fragment.showThemes(themes);
	}

	ShowThemesTask(FetchOnlineThemesTask fetchTask, ArrayList list) {
		task = fetchTask;
		themes = list;
	}
}
