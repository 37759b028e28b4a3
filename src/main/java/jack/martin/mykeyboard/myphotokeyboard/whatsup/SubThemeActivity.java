/*
 * Shows the theme images found in one asset folder and lets the user pick one theme or all of them
 * for the keyboard of a separate master app. onCreate reads that app's shared preferences through
 * a package context, builds asset URLs for the folder named by the "folderName" intent extra, and
 * gives them to a ThemeListAdapter. A list tap (onItemClick) or the select-all toggle
 * (onCheckedChanged) writes the choice to those preferences and to AppSettings and sends an
 * "OUT_KEYBOARD_THEME_CHANGED" broadcast; if a portrait or landscape photo background is set, a
 * dialog first asks whether to drop it, and the broadcast goes out only after the answer. Banner
 * and interstitial ads load alongside.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SubThemeActivity extends Activity implements
		OnItemClickListener, OnCheckedChangeListener {

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_sub_theme);
		
		AppSettings.masterPackage=getResources().getString(R.string.master_app_package);
		
		try {
			// Everything below depends on the master app's preferences, so without that package
			// the screen closes at once. MainActivity.instance must already be set, since it
			// creates the context.
			packageContext=MainActivity.instance.createPackageContext(AppSettings.masterPackage,Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_RESTRICTED);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			finish();
			return;
		}
		
		// Opens the master app's "THEME_PREFS" file through its package context;
		// MODE_MULTI_PROCESS makes reads pick up writes made by the other process.
		AppSettings.themePrefs = packageContext.getSharedPreferences(
				prefsName, 
				Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS
				);
		
		// Ads
		try {
			// Ad setup is wrapped so any exception only skips the ads and the screen still builds.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.winterkeyfull));
			AdRequest adRequest1 = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest1);
			AdRequest request = new AdRequest.Builder().build();
			((AdView) findViewById(R.id.adView)).loadAd(request);
		} catch (Exception e) {
		}
		
		// Both arrays are indexed by list position in onItemClick, so each needs at least as many
		// entries as the folder has theme files.
		textColorCodes=getResources().getIntArray(R.array.text_color_array);
		swipeColorCodes=getResources().getIntArray(R.array.swipe_color_array);
		backButton = (ImageButton) findViewById(R.id.BackButton);
		settingToggle=(ToggleButton)findViewById(R.id.btnkeyboardSetting);
		// prefsEditor writes to the master app's preferences, themeEditor to
		// AppSettings.localPrefs.
		prefsEditor=AppSettings.themePrefs.edit();
		themeEditor=AppSettings.localPrefs.edit();
		String previousFolderName = AppSettings.themePrefs.getString("folderName", "1galaxy");
		AppSettings.folderName = getIntent().getStringExtra(
				"folderName");
		// The folder recorded for select-all is this app's package name when the extra is
		// "themes", otherwise the extra itself; the extra must be present or the equals call
		// throws.
		String folderNameToSet=this.getPackageName();
		
		// keep "select all" only when the same folder is opened again
		if(!AppSettings.folderName.equals("themes")){
		folderNameToSet=getIntent().getStringExtra("folderName");
		}
		
		// Select-all survives only if this folder matches the one stored last time; with nothing
		// stored, the default "1galaxy" is compared, so any other folder turns it off.
		if(AppSettings.isSelectAll){
			if(!folderNameToSet.equals(previousFolderName))
				AppSettings.isSelectAll=false;
		}
		// The state is set before the listener is attached, so restoring it does not fire
		// onCheckedChanged and send a broadcast.
		settingToggle.setChecked(AppSettings.isSelectAll);
		settingToggle.setOnCheckedChangeListener(this);
		
		try {
			themeFiles = listAssets(AppSettings.folderName);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		for(int i=0;i<themeFiles.length;i++){
			themePaths.add("file:///android_asset/"+AppSettings.folderName+"/"+themeFiles[i]);
		}
		
		this.gridView = (ListView) findViewById(R.id.gridView1);
		// The stored value normally lacks the asset prefix (onItemClick strips it), so the prefix
		// is added back before the adapter compares it with themePaths entries.
		String selectedTheme=AppSettings.themePrefs.getString("selectedTheme", "");
		themeAdapter = new ThemeListAdapter(this,
				themePaths, "file:///android_asset/" + selectedTheme,
				AppSettings.isSelectAll);
		this.gridView.setAdapter(themeAdapter);
		this.gridView.setOnItemClickListener(this);		
		
		// An optional keyboard image saved in internal storage is decoded in full ARGB_8888 color
		// when the file exists; otherwise keyboardImagePath and keyboardBitmap stay null.
		if (new File(getFilesDir().getAbsolutePath()
				+ "/keyboard_image.png").exists()) {
			keyboardImagePath = getFilesDir().getAbsolutePath()
					+ "/keyboard_image.png";
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			keyboardBitmap = BitmapFactory.decodeFile(keyboardImagePath,
					options);
		}		

		backButton.setOnClickListener(new SubThemeBackClickListener(this));
		
		// Both runnables are posted to this thread's looper, 100 ms and 10 s after onCreate.
		new Handler().postDelayed(new PopupFlagTask(this), 100);
		new Handler().postDelayed(new DismissDialogTask(this), 10000);
		
	}
	
	
	
	
	
	String[] themeFiles;
	android.content.SharedPreferences.Editor prefsEditor,themeEditor;
	ToggleButton settingToggle;
	int[] textColorCodes,swipeColorCodes;
	Context packageContext;
	/**
	 * Asset URLs at the same indices as themeFiles, so an index here equals a list position.
	 */
	ArrayList<String> themePaths = new ArrayList<String>();
	ImageButton backButton;
	String keyboardImagePath = null;
	Bitmap keyboardBitmap = null;
	private InterstitialAd interstitialAd;
	private String prefsName="THEME_PREFS";
	ListView gridView;
	ThemeListAdapter themeAdapter;
	
	/**
	 * Set by onItemClick while it unchecks the toggle in code, so onCheckedChanged skips that
	 * change instead of sending a second broadcast.
	 */
	boolean ignoreChanges;
	
	/**
	 * Null until showPopupWindow runs; onBackPressed and onDestroy dismiss it if present.
	 */
	PopupWindow popupWindow = null;
	/**
	 * Shows a hint popup just below the select-all toggle. The window is built focusable, but the
	 * later setFocusable(false) overrides that so it does not take key focus from the activity;
	 * its image button uses DismissDialogClickListener.
	 */
	final void showPopupWindow() {
		
		// inflate the layout of the popup window
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.popupwindowscreen, null);
		
		// create the popup window
		int width = LayoutParams.WRAP_CONTENT;
		int height = LayoutParams.WRAP_CONTENT;
		boolean focusable = true;
		popupWindow = new PopupWindow(popupView, width, height, focusable);

		// dismiss the popup window when touched outside
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);

		ImageButton mButton = (ImageButton) popupView
				.findViewById(R.id.imageButton1);
		
		
		mButton.setOnClickListener(new DismissDialogClickListener(this));

		// display the popup window
		popupWindow.showAsDropDown(this.settingToggle, 1, -30);

	}
	
	private String[] listAssets(String assetPath) throws IOException {
		return getAssets().list(assetPath);
	}

	@Override
	public void onBackPressed() {
		// Dismissed before leaving so the popup window is not left attached to a finishing
		// activity.
		if (popupWindow != null)
			popupWindow.dismiss();
		super.onBackPressed();
	}
	
	
	/**
	 * Applies the select-all toggle. Checked: every theme in the folder is used, the broadcast
	 * carries this app's package name as both theme and folder plus the theme count, and folder
	 * and first path are committed at once. Unchecked: the first theme becomes the single
	 * selection, with the color codes at index 0. Both paths need themePaths to be non-empty.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(ignoreChanges)
			return;
			if(isChecked){//true
				AppSettings.isSelectAll=true;
				themeAdapter.setShowCheckboxes(true);
				final Intent intent=new Intent("OUT_KEYBOARD_THEME_CHANGED");
				intent.putExtra("selectedTheme",this.getPackageName());
				intent.putExtra("folderName",this.getPackageName());
				intent.putExtra("isSelectAll",true);
				intent.putExtra("isOnline",true);
				intent.putExtra("folderPosition",0);
				intent.putExtra("totalOnlineThemes",themePaths.size());
				// The first theme's full asset URL, prefix included, becomes
				// AppSettings.selectedTheme and the stored "selectedTheme".
				AppSettings.selectedTheme=(themePaths.get(0));
				
				prefsEditor.putString("folderName", this.getPackageName());
				prefsEditor.putString("selectedTheme", AppSettings.selectedTheme);
				// Committed before any dialog, so these values are stored even while the user has
				// not answered.
				prefsEditor.commit();
				// put flag for photo background
				if(AppSettings.themePrefs.getBoolean("isPhotoSet", false) || AppSettings.themePrefs.getBoolean("isLandScapePhotoSet", false)){//true
					AlertDialog.Builder alert=new AlertDialog.Builder(SubThemeActivity.this);
					alert.setCancelable(false);
						alert.setMessage(R.string.Alert_string)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener()
								{@Override
								public void onClick(DialogInterface dialog,int which)
								{
								intent.putExtra("photochange",true);
									prefsEditor.putBoolean("isPhotoSet", false);
									prefsEditor.putBoolean("isLandScapePhotoSet", false);
									intent.putExtra("isPhotoSet", false);
									intent.putExtra("isLandScapePhotoSet", false);
									intent.putExtra("isAllRepeat", true);
									if(AppSettings.useApply)
									prefsEditor.apply();
								else
									prefsEditor.commit();
									sendBroadcast(intent);
								}})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
								    @Override
								    public void onClick(DialogInterface dialog, 
								        int which) {
								    	intent.putExtra("isPhotoSet",AppSettings.themePrefs.getBoolean("isPhotoSet", false));
								    	intent.putExtra("isLandScapePhotoSet",AppSettings.themePrefs.getBoolean("isLandScapePhotoSet", false));
								    	intent.putExtra("photochange",false);
								    	
								    	if(AppSettings.useApply)
								   			prefsEditor.apply();
								   		else
									prefsEditor.commit();
								    	sendBroadcast(intent);
								    }
								}).show();
				}
				else{
					// No photo is set: both flags are cleared and the broadcast goes out at once.
					prefsEditor.putBoolean("isPhotoSet", false);
					prefsEditor.putBoolean("isLandScapePhotoSet", false);
					intent.putExtra("isPhotoSet", false);
					intent.putExtra("isLandScapePhotoSet", false);
					intent.putExtra("isAllRepeat", true);
					if(AppSettings.useApply)
			   			prefsEditor.apply();
			   		else
				prefsEditor.commit();
					sendBroadcast(intent);
				}
			}
			else{//false
				AppSettings.isSelectAll=false;
				themeAdapter.setSelectedTheme((themePaths.get(0)));
				final Intent intent=new Intent("OUT_KEYBOARD_THEME_CHANGED");
				intent.putExtra("isOnline",true);
				intent.putExtra("position",0);
				intent.putExtra("textColorCode",textColorCodes[0]);
				intent.putExtra("swipeColorCode",swipeColorCodes[0]);
				intent.putExtra("selectedTheme",(themePaths.get(0)).replace("file:///android_asset/",""));
				intent.putExtra("folderName",this.getPackageName());
				intent.putExtra("folderPosition",0);
				AppSettings.selectedTheme=((themePaths.get(0)).replace("file:///android_asset/",""));
				prefsEditor.putString("selectedTheme", AppSettings.selectedTheme);
				prefsEditor.commit();
				// put flag for photo background
				if(AppSettings.themePrefs.getBoolean("isPhotoSet", false) || AppSettings.themePrefs.getBoolean("isLandScapePhotoSet", false)){//true
					AlertDialog.Builder alert=new AlertDialog.Builder(SubThemeActivity.this);
					alert.setCancelable(false);
						alert.setMessage(R.string.Alert_string)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener()
								{@Override
								public void onClick(DialogInterface dialog,int which)
								{	
									intent.putExtra("photochange",true);
									prefsEditor.putBoolean("isPhotoSet", false);
									prefsEditor.putBoolean("isLandScapePhotoSet", false);
									intent.putExtra("isPhotoSet", false);
									intent.putExtra("isLandScapePhotoSet", false);
									if(AppSettings.useApply)
										prefsEditor.apply();
									else
										prefsEditor.commit();
									sendBroadcast(intent);
								}})
					.setNegativeButton("No", new PhotoChangeDialogListener(this, intent)).show();
				}
				else{
					intent.putExtra("isPhotoSet",false);
					intent.putExtra("isLandScapePhotoSet",false);
					prefsEditor.putBoolean("isPhotoSet", false);
					prefsEditor.putBoolean("isLandScapePhotoSet", false);
					intent.putExtra("photochange",true);
					if(AppSettings.useApply)
			   			prefsEditor.apply();
			   		else
				prefsEditor.commit();
					sendBroadcast(intent);
				}
			}
			// Runs for both toggle states right away, before any dialog answer: the local prefs
			// get the asset folder icon path and staticTheme false.
			themeEditor.putString("folderName", "file:///android_asset/album_icon.png");
			themeEditor.putBoolean("staticTheme", false);
			AppSettings.folderIconPath = "file:///android_asset/album_icon.png";
			if(AppSettings.useApply)
	   			themeEditor.apply();
	   		else
		themeEditor.commit();
	}
	

	@Override
	protected void onDestroy() {
		if (popupWindow != null)
			popupWindow.dismiss();
		System.gc();
		super.onDestroy();
	}

	/**
	 * Selects a single theme by list position. Example: position 2 sends textColorCodes[2] and
	 * swipeColorCodes[2] and stores the path of item 2 with the asset prefix removed. The toggle
	 * is cleared first, and the interstitial is shown at the end if loaded.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ignoreChanges brackets setChecked(false) so the toggle's listener does not run its own
		// first-theme broadcast on top of this one.
		ignoreChanges=true;
		settingToggle.setChecked(false);
		ignoreChanges=false;
		AppSettings.isSelectAll=false;
		themeAdapter.setSelectedTheme(themePaths.get(position));
		final Intent intent=new Intent("OUT_KEYBOARD_THEME_CHANGED");
		intent.putExtra("isOnline",true);
		intent.putExtra("position",position);
		intent.putExtra("textColorCode",textColorCodes[position]);
		intent.putExtra("swipeColorCode",swipeColorCodes[position]);
		intent.putExtra("selectedTheme",(themePaths.get(position)).replace("file:///android_asset/",""));
		intent.putExtra("folderName",this.getPackageName());
		intent.putExtra("folderPosition",0);
		AppSettings.selectedTheme=((themePaths.get(position)).replace("file:///android_asset/",""));
		prefsEditor.putString("selectedTheme", AppSettings.selectedTheme);
		prefsEditor.putString("folderName", "file:///android_asset/album_icon.png");
		themeEditor.putString("folderName", "file:///android_asset/album_icon.png");
		themeEditor.putBoolean("staticTheme", false);
		AppSettings.folderIconPath = "file:///android_asset/album_icon.png";
		// Both editors commit before the photo dialog, so the choice is saved even while the
		// question is open.
		prefsEditor.commit();
		themeEditor.commit();
		// put flag for photo background
		if(AppSettings.themePrefs.getBoolean("isPhotoSet", false) || AppSettings.themePrefs.getBoolean("isLandScapePhotoSet", false)){//true
			AlertDialog.Builder alert=new AlertDialog.Builder(SubThemeActivity.this);
			alert.setCancelable(false);
				alert.setMessage(R.string.Alert_string)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener()
						{@Override
						public void onClick(DialogInterface dialog,int which)
						{
							intent.putExtra("photochange",true);
							prefsEditor.putBoolean("isPhotoSet", false);
			    			prefsEditor.putBoolean("isLandScapePhotoSet", false);
							intent.putExtra("isPhotoSet", false);
							intent.putExtra("isLandScapePhotoSet", false);
							if(AppSettings.useApply)
					   			prefsEditor.apply();
					   		else
						prefsEditor.commit();
							sendBroadcast(intent);
						}})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, 
						        int which) {
						    	intent.putExtra("isPhotoSet",AppSettings.themePrefs.getBoolean("isPhotoSet", false));
						    	intent.putExtra("isLandScapePhotoSet",AppSettings.themePrefs.getBoolean("isLandScapePhotoSet", false));
						    	if(AppSettings.useApply)
						   			prefsEditor.apply();
						   		else
						prefsEditor.commit();
						    	sendBroadcast(intent);
						    }
						}).show();
		}
		else{
			prefsEditor.putBoolean("isPhotoSet", false);
			prefsEditor.putBoolean("isLandScapePhotoSet", false);
			intent.putExtra("photochange",true);
			intent.putExtra("isPhotoSet", false);
			intent.putExtra("isLandScapePhotoSet", false);
			if(AppSettings.useApply)
	   			prefsEditor.apply();
	   		else
				prefsEditor.commit();
			sendBroadcast(intent);
		}
		// Shown only once loaded, right after the broadcast is sent or the dialog is opened; any
		// ad exception is ignored.
		try {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {
		}
	}
}
