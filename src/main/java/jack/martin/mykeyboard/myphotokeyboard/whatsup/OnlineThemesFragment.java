/*
 * Second pager tab, showing themes fetched online. onCreateView shows progress and starts
 * FetchOnlineThemesTask on a new thread; that task fetches and posts ShowThemesTask, which calls
 * showThemes on the UI thread to bind the grid and hide progress. Clicking a cell opens
 * OnlineViewPagerActivity with the theme name and a pack name cut from the theme's URL.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class OnlineThemesFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) MainActivity.instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// No active network gives false, as does one that exists but is not connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	View rootView;
	ArrayList themes = new ArrayList();
	ThemeGridAdapter adapter;
	public static OnlineThemesFragment instance;
	int pageIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Kept in a static field so other code can reach the visible fragment.
		instance = this;
		rootView = inflater
				.inflate(R.layout.online_frag, container, false);
		MainActivity.instance.showProgress();

		new Thread(new FetchOnlineThemesTask(this)).start();
		return rootView;
	}

	/**
	 * Replaces the theme list, so onItemClick indexes the list shown by the newest adapter.
	 */
	public void showThemes(ArrayList list) {
		themes = list;
		GridView themesgridView = (GridView) rootView.findViewById(R.id.gridView1);
		adapter = new ThemeGridAdapter(MainActivity.instance, themes);
		themesgridView.setAdapter(adapter);
		themesgridView.setOnItemClickListener(this);
		MainActivity.instance.hideProgress();
	}

	@Override
	public void onResume() {

		
		super.onResume();
	}

	public void onItemClick(AdapterView gridview, View view, int position,
                            long rowid) {

		Intent themeIntent = new Intent(MainActivity.instance,
				OnlineViewPagerActivity.class);
		themeIntent.putExtra("themeName", ((OnlineTheme) themes.get(position)).themeName);
		String packUrl = ((OnlineTheme) themes.get(position)).packUrl;
		// Takes everything after the first "=": "…details?id=com.x.theme" gives "com.x.theme";
		// with no "=" indexOf is -1, so the whole URL is used.
		String packName = packUrl.substring(packUrl.indexOf("=") + 1,
				packUrl.length());
		themeIntent.putExtra("packName", packName);
		startActivity(themeIntent);

	}
}
