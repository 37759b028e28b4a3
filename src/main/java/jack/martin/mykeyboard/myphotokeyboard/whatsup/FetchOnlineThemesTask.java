/*
 * Background job for the online themes tab: when a network is connected it fetches the theme list
 * with the configured theme key and posts a ShowThemesTask on the UI thread; offline, no list is
 * delivered.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import jack.martin.connectivity.AppConfig;

import java.util.ArrayList;

class FetchOnlineThemesTask implements Runnable {
	final OnlineThemesFragment fragment;

	public void run() {
		if (fragment.isNetworkAvailable()) {

			ArrayList list = new AppThemeFetcher().fetchThemes(
					fragment.getActivity(), AppConfig.themeKey);
			MainActivity.instance.runOnUiThread(new ShowThemesTask(this,
					list));
		}
	}

	FetchOnlineThemesTask(OnlineThemesFragment onlineThemesFragment) {
		fragment = onlineThemesFragment;
	}
}
