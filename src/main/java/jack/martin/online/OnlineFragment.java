/*
 * Shows the online theme grid. onCreateView inflates the layout and starts a thread running
 * FetchThemesTask, whose result reaches setThemes on the UI thread. A click on a theme opens
 * OnlineViewPagerActivity with the theme's name and a package name cut from its packUrl.
 */
package jack.martin.online;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import jack.martin.mykeyboard.myphotokeyboard.whatsup.MainActivity;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.OnlineViewPagerActivity;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.AppSettings;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.R;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.ThemeGridAdapter;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.OnlineTheme;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class OnlineFragment extends android.support.v4.app.Fragment implements AdapterView.OnItemClickListener {

    View rootView;
    ThemeGridAdapter gridAdapter;
    int selectedIndex = 0;
    ArrayList themes = new ArrayList();
    SharedPreferences prefs;
    /**
     * Set on each onCreateView, so it points at the last created fragment.
     */
    public static OnlineFragment instance;

    final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) MainActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        instance = this;
        // MODE_MULTI_PROCESS makes reads pick up values that another process wrote to this
        // preference file.
        prefs = MainActivity.instance.getSharedPreferences(AppSettings.prefsName, Context.MODE_MULTI_PROCESS|Context.MODE_PRIVATE);

        rootView = inflater.inflate(R.layout.online_frag, container, false);

        // A plain thread, not tied to the fragment lifecycle; its result is posted through
        // MainActivity.instance.
        Thread t = new Thread(new FetchThemesTask(this));
        t.start();

        return rootView;
    }

    /**
     * Must run on the UI thread after onCreateView, since it reads rootView; each call sets a new
     * adapter over the given list.
     */
    public void setThemes(ArrayList themes)
    {
        this.themes=themes;
        GridView gridView = (GridView) rootView.findViewById(R.id.gridView1);
        gridAdapter = new ThemeGridAdapter(MainActivity.instance, this.themes);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // While doRate is set, any theme click sets rateCount to 2.
        if(prefs.getBoolean("doRate", false))
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("rateCount", 2);
            editor.commit();
        }

        Intent intent = new Intent(MainActivity.instance, OnlineViewPagerActivity.class);
        intent.putExtra("themeName", ((OnlineTheme)themes.get(i)).themeName);

        String packUrl = ((OnlineTheme)themes.get(i)).packUrl;
        // Takes everything after the first "=", e.g. "x?id=a.b.c" gives "a.b.c"; with no "=",
        // indexOf is -1 and the whole url is kept.
        String packName = packUrl.substring(packUrl.indexOf("=")+1, packUrl.length());

        intent.putExtra("packName", packName);
        startActivity(intent);
    }
}
