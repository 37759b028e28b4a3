/*
 * First pager tab, listing offline themes. onCreateView resolves the master package named by a
 * string resource, opens its shared preferences through a package context, stores them with this
 * app's default preferences in AppSettings, and reads the saved pack, folder and selection state.
 * onResume clears themeItems, refreshes the selected folder and static flag, and starts a
 * LoadThemesTask, which fills themeItems and binds gridView and headerView. If the master package
 * is missing, onCreateView finishes the activity and packageContext stays null, so onResume starts
 * no task.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.IOException;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ThemesFragment extends Fragment {

	GridViewWithHeaderAndFooter gridView;
	
	View rootView;

	int position = 0;

	String[] albumNames;
	
	ThemeAdapter adapter;
	SharedPreferences.Editor prefsEditor;

	ImageView checkBox;
	View headerView;
	/**
	 * Name of the preferences file opened inside the master package's context.
	 */
	private String prefsName = "THEME_PREFS";
	Context packageContext;

	/**
	 * Raw list of ThemeItem shared with LoadThemesTask and ThemeAdapter; positions in it are the
	 * grid positions used on click.
	 */
	ArrayList themeItems = new ArrayList();
	String packName;

	// Lets LoadThemesTask reach the private asset listing.
	static String[] listAssetFolderFor(ThemesFragment fragment, String folderPath) {
		return fragment.listAssetFolder(folderPath);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.offlline_frag, container, false);
		
		AppSettings.masterPackage = getResources().getString(R.string.master_app_package);

		try {
			// Throws when the master app is not installed; its preferences and assets are read
			// from this context.
			packageContext = MainActivity.instance.createPackageContext(AppSettings.masterPackage, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_RESTRICTED);
		} catch (PackageManager.NameNotFoundException e2) {
			e2.printStackTrace();
			MainActivity.instance.finish();
			return rootView;
		}
		// All four AppSettings names refer to one master preferences object; MODE_MULTI_PROCESS
		// asks Android to reload the file written by another process.
		AppSettings.prefs = AppSettings.preferences = AppSettings.themePrefs = AppSettings.masterPrefs = packageContext.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		
		// statePrefs, localPrefs and defaultPrefs all name this app's default preferences.
		AppSettings.statePrefs = AppSettings.localPrefs = AppSettings.defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.instance);
		
		// Falls back to this app's package name when the master preferences hold no pack.
		packName = AppSettings.packName = AppSettings.masterPrefs.getString("packName",MainActivity.instance.getPackageName());
		
		AppSettings.folderName = AppSettings.masterPrefs.getString("folderName","themes");

		// With a local theme set, selection comes from this app's preferences; otherwise from the
		// master's, where a folder equal to this app's package maps to the built-in album icon URL
		// so the kind 0 grid entry gets the checkmark.
		if (AppSettings.localTheme != null){
			AppSettings.selectedFolder = AppSettings.defaultPrefs.getString("folderName", "themes");
			AppSettings.staticTheme = AppSettings.defaultPrefs.getBoolean("staticTheme", true);
		}else {
			AppSettings.selectedFolder = AppSettings.masterPrefs.getString("folderName","themes");
			AppSettings.staticTheme = AppSettings.masterPrefs.getBoolean("staticTheme",true);
			
			if(AppSettings.selectedFolder.equals(MainActivity.instance.getPackageName()))
				AppSettings.selectedFolder  = "file:///android_asset/album_icon.png";
		}
		
		AppSettings.themeNo= AppSettings.masterPrefs.getInt("theme_no", 0);
		AppSettings.folderPosition= AppSettings.masterPrefs.getInt("folderPosition", 0);
		AppSettings.isSelectAll = AppSettings.selectedAll = AppSettings.masterPrefs.getBoolean("isSelectedAll", false);
	

		// Editor kept for later writes to the master preferences.
		prefsEditor  = AppSettings.masterPrefs.edit();
		gridView = (GridViewWithHeaderAndFooter) rootView
				.findViewById(R.id.gridView1);
		// Header inflated once here; LoadThemesTask attaches it to the grid and reads its
		// checkbox.
		headerView = MainActivity.instance.getLayoutInflater().inflate(R.layout.layotu_header_view, null);
		headerView.setOnClickListener(new StaticThemeClickListener(this));
		return rootView;
	}

	@Override
	public void onResume() {
		
		// LoadThemesTask appends to this list, so without clearing each resume would duplicate
		// every entry.
		if(themeItems != null)
			themeItems.clear();
		
		// Skipped while AppSettings has no preferences; otherwise repeats onCreateView's selection
		// reading so a choice saved while away is reflected.
		if (AppSettings.defaultPrefs != null) {
			if (AppSettings.localTheme != null){
				AppSettings.selectedFolder = AppSettings.defaultPrefs.getString("folderName", "themes");
				AppSettings.staticTheme = AppSettings.defaultPrefs.getBoolean("staticTheme", true);
			}else {
				AppSettings.selectedFolder = AppSettings.masterPrefs.getString("folderName","themes");
				AppSettings.staticTheme = AppSettings.masterPrefs.getBoolean("staticTheme",true);
				if(AppSettings.selectedFolder.equals(MainActivity.instance.getPackageName()))
					AppSettings.selectedFolder  = "file:///android_asset/album_icon.png";
			}
		}
		
		LoadThemesTask loadThemesTask = new LoadThemesTask(this);
		// packageContext is null when the master package was not found, and then nothing is
		// loaded.
		if (packageContext != null)
			loadThemesTask.execute(new String[0]);
		
		super.onResume();
	}
	
	private String[] listAssetFolder(String folderPath) {
		String[] assetList = null;
		
		try {
			// Lists assets of the master package, not of this app.
			assetList = MainActivity.instance.getPackageManager().getResourcesForApplication(AppSettings.masterPackage).getAssets().list(folderPath);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A missing master package yields an empty array; an IOException leaves the result
			// null.
			assetList = new String[0];
		} catch (IOException e) {
			e.printStackTrace();
		}
		return assetList;
	
	}
}
