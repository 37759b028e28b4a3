/*
 * AsyncTask that rebuilds a ThemesFragment's theme list off the UI thread, binds it to the grid,
 * and then serves as the grid's click listener. onPreExecute shows progress and disables the grid;
 * doInBackground fills fragment.themeItems with a built-in entry (kind 0), one entry per asset in
 * the master package's albums folder (kind 1) and one per matching installed package (kind 2);
 * onPostExecute builds a ThemeAdapter over that same list and re-enables the grid. The list
 * belongs to the fragment, which clears it in onResume before starting this task.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import jack.martin.online.OnlineSubThemeActivity;

import java.util.ArrayList;
import java.util.List;

class LoadThemesTask extends AsyncTask implements AdapterView.OnItemClickListener
{
    final ThemesFragment fragment;

    protected ArrayList loadThemes(String params[])
    {
    	// The built-in album icon entry always comes first, with kind 0, which onItemClick opens
    	// as the local themes folder.
    	fragment.themeItems.add(new ThemeItem("file:///android_asset/album_icon.png", 0));
    	
        fragment.albumNames = ThemesFragment.listAssetFolderFor(fragment, "albums");
        for(String name : fragment.albumNames)
        {
            // Kind 1 items keep the asset name without ".png", so "summer.png" becomes "summer";
            // replace removes every occurrence, not only a trailing one.
            fragment.themeItems.add(new ThemeItem(name.replace(".png", ""), 1));
          
        }

        try
        {
        	List<ApplicationInfo> appsinfo = MainActivity.instance.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        	String packageName = MainActivity.instance.getPackageName();
        	
          for (ApplicationInfo info : appsinfo) {
        	  Log.d("main", "packName: "+info.packageName);
        	  // Other installed packages whose name contains the app's base package become kind 2
        	  // entries, leaving out this app and the master package.
        	  if (info.packageName.contains("jack.martin.mykeyboard.myphotokeyboard") && !info.packageName.equals(packageName) && !info.packageName.equals(AppSettings.masterPackage)) 
              	fragment.themeItems.add(new ThemeItem(info.packageName, 2));
    		}
          
       
        }
        catch(Exception ex)
        {
            // Used only if the installed-apps query throws: scans home-screen activities with the
            // same name filter, without excluding the master package; a failure here is ignored
            // and the list keeps what was added so far.
            try
            {
                Intent main = new Intent(Intent.ACTION_MAIN);
                main.addCategory(Intent.CATEGORY_HOME);
                List<ResolveInfo> list = MainActivity.instance.getPackageManager().queryIntentActivities(main, 0);
                String packageName = MainActivity.instance.getPackageName();
                for(ResolveInfo itemObj : list)
                {
                    if(itemObj.activityInfo.packageName.contains("jack.martin.mykeyboard.myphotokeyboard") && !itemObj.activityInfo.packageName.equals(packageName))
                    	fragment.themeItems.add(new ThemeItem(itemObj.activityInfo.packageName, 2));
                }

            }
            catch(Exception e) { }
        }
		// Returns the fragment's own list, so the adapter and onItemClick read the same objects.
		return fragment.themeItems;
    }

    protected void populateThemes(ArrayList themes)
    {
    	fragment.checkBox = (ImageView)fragment.headerView.findViewById(R.id.iv_checkbox);
        // When the static theme is active the header checkmark shows and AppSettings.packName is
        // set to a marker string before it is passed to the new adapter.
        if(AppSettings.staticTheme)
        {
        	fragment.checkBox.setVisibility(View.VISIBLE);
    		AppSettings.packName = "Static Selected";
        } else
        {
        	fragment.checkBox.setVisibility(View.GONE);
        }
        fragment.adapter = new ThemeAdapter(MainActivity.instance,
				fragment.themeItems, AppSettings.packName);
        // The header is added only on the first run; later runs from onResume reuse it.
        if(fragment.gridView.getHeaderViewCount() == 0)
            fragment.gridView.addHeaderView(fragment.headerView);
        fragment.gridView.setAdapter(fragment.adapter);
        fragment.gridView.setEnabled(true);
        fragment.gridView.setOnItemClickListener(this);
        MainActivity.instance.hideProgress();
        super.onPostExecute(themes);
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadThemes((String[])aobj);
    }

    public void onItemClick(AdapterView gridview, View view, int position, long rowid)
    {
    	// The kind picks the target: 0 opens SubThemeActivity on folder "themes", 1 opens
    	// OnlineSubThemeActivity as master with the album name, 2 opens it with the package name.
    	ThemeItem item = (ThemeItem) fragment.themeItems.get(position);
    	switch (item.kind) {
		case 0:
			Intent broughtTheme = new Intent(MainActivity.instance, SubThemeActivity.class);
		    broughtTheme.putExtra("folderName", "themes");
			fragment.startActivity(broughtTheme);
			break;
		case 1:
			Intent freeOnlineTheme = new Intent(MainActivity.instance,OnlineSubThemeActivity.class);
			freeOnlineTheme.putExtra("folderName", item.folderName);
			freeOnlineTheme.putExtra("isMaster", true);
			fragment.startActivity(freeOnlineTheme);			
			break;
		case 2:
			Intent themeIntent = new Intent(MainActivity.instance,OnlineSubThemeActivity.class);
			themeIntent.putExtra("folderName", item.folderName);
			fragment.startActivity(themeIntent);
			break;
		}
}

    /**
     * Runs on the UI thread with the list returned by doInBackground.
     */
    protected void onPostExecute(Object obj)
    {
        populateThemes((ArrayList)obj);
    }

    protected void onPreExecute()
    {
        // Paired with hideProgress in populateThemes; the grid stays disabled until then so clicks
        // can't hit a list being rebuilt.
        MainActivity.instance.showProgress();
        fragment.gridView.setEnabled(false);
        super.onPreExecute();
    }

    LoadThemesTask(ThemesFragment themesFragment)
    {
        super();
        fragment = themesFragment;
    }
}
