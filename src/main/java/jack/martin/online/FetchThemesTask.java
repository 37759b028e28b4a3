/*
 * Background job that, when a network is connected, fetches the recommended theme list for the
 * device time zone and hands it to the UI thread, where UpdateThemesTask passes it to the
 * fragment.
 */
package jack.martin.online;

import jack.martin.connectivity.AppConfig;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.MainActivity;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.AppThemeFetcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

class FetchThemesTask implements Runnable {
    final OnlineFragment fragment;

    FetchThemesTask(OnlineFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Without a connection nothing is posted, so the grid never gets an adapter.
        if(this.fragment.isNetworkAvailable()) {
            AppThemeFetcher appThemesFetcher = new AppThemeFetcher();
            TimeZone tz = Calendar.getInstance().getTimeZone();
            ArrayList themes =  appThemesFetcher.fetchRecommendedThemes(this.fragment.getActivity(), tz.getID(), AppConfig.themeKey);
            MainActivity.instance.runOnUiThread(new UpdateThemesTask(this, themes));
        }
    }
}
