/*
 * Lists the themes inside one theme folder and applies the user's pick by saving it to shared
 * preferences and broadcasting an OUT_KEYBOARD_THEME_CHANGED intent. onCreate reads the isMaster,
 * isStatic and folderName extras, builds the ThemeInfo list from asset names in either the master
 * app package or the theme's own package, and binds it to a SubThemeAdapter. A row click selects
 * one theme; the settings toggle selects the whole folder when switched on and falls back to the
 * first theme when switched off. When a photo background is stored, the broadcast can wait for a
 * Yes/No dialog whose listeners use prefEditor to finish the save and send the same intent.
 */
package jack.martin.online;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;

import jack.martin.mykeyboard.myphotokeyboard.whatsup.AppSettings;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.MainActivity;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.R;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.ThemeInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class OnlineSubThemeActivity extends Activity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
  
    /**
     * Editor on AppSettings.prefs, created in onCreate and shared with the dialog listeners, which
     * save it with apply or commit before broadcasting.
     */
    SharedPreferences.Editor prefEditor;
    /**
     * Editor on AppSettings.statePrefs; holds folderName, staticTheme and the popupflg that
     * PopupShowRunnable writes.
     */
    SharedPreferences.Editor stateEditor;
    ListView gridView;
    String[] themeNames, backgroundNames;
    ImageButton backButton;
    /**
     * True only when the saved isSelectedAll is set and the saved folderName equals this screen's
     * folder; it seeds the toggle and the adapter.
     */
    boolean allSelected;
    boolean isStatic = false;
    /**
     * For master themes, an asset folder in the master package whose first character is parsed as
     * the folder position; for other themes, the theme app's package name, used to look up its
     * resources; replaced by "staticTheme" for static themes.
     */
    String folderName;
    ToggleButton settingToggle;
    private com.google.android.gms.ads.InterstitialAd interstitial;
    boolean isMaster, photoSet;
    String keyboardImagePath = null;
    Bitmap keyboardImage = null;
    PopupWindow popup = null;
    /**
     * Starts as the master package name; the non-master path in onCreate swaps in folderName so
     * listAssets and the adapter read the theme app.
     */
    String packageName;
    /**
     * ThemeInfo entries whose index matches the row position and, for theme apps, the number
     * suffix of the colorCode and swipeColorCode resources.
     */
    ArrayList themes = new ArrayList();
    SubThemeAdapter adapter;
    /**
     * Set by onItemClick around its own setChecked(false) so onCheckedChanged ignores that change.
     */
    boolean ignoreCheckChange;
    
   /**
    * Inflates the hint popup and drops it below the settings toggle; its close button is wired to
    * PopupDismissClickListener.
    */
   final void showPopup() {
         LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
         View popupView = layoutInflater.inflate(R.layout.popupwindowscreen, null);
         popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true); 
        // Replaces the focusable=true given to the constructor, so the popup does not take focus
        // from the activity window.
        popup.setFocusable(false);
        popup.setOutsideTouchable(true);
         popup.setAnimationStyle(R.style.PauseDialogAnimation);
         ImageButton btn_dismiss = (ImageButton)popupView.findViewById(R.id.imageButton1);
         btn_dismiss.setOnClickListener(new PopupDismissClickListener(this));
         // Offsets are in pixels: one to the right and 30 up from the toggle's bottom edge.
         popup.showAsDropDown(settingToggle, 1, -30);
   }
      
    /**
     * Lists asset names in folder of the app whose package is packageName; gives null if that
     * package is not installed, while a failing list call throws IOException to the caller.
     */
    private String[] listAssets(String folder) throws IOException {
        String[] assetNames = null;
        try {
            Resources packageResources = getPackageManager().getResourcesForApplication(packageName);
            AssetManager am = packageResources.getAssets();
            assetNames = am.list(folder);
        } catch (NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return assetNames;
      }
    
    /**
     * Lists asset names in folder of the master app package; gives null on a missing package or an
     * IOException, and onCreate then throws on the null array into its catch-all, which shows the
     * toast.
     */
    private String[] listMasterAssets(String folder) {
        String[] assetNames = null;
        try {
            Resources packageResources = MainActivity.instance.getPackageManager().getResourcesForApplication(getResources().getString(R.string.master_app_package));
            AssetManager am = packageResources.getAssets();
            assetNames = am.list(folder);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return assetNames;
      }
    
    @Override
    public void onBackPressed() {
        // The popup is closed first so it is not left showing after the activity finishes.
        if (popup != null)
            popup.dismiss();
        super.onBackPressed();
        // Shown after super.onBackPressed; errors, including an interstitial left null when ad
        // setup failed, are ignored.
        try {
            if (interstitial.isLoaded()) 
                interstitial.show();
        } catch (Exception e) {}
    }
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Skips changes made by onItemClick, so unchecking there does not run the
		// fall-back-to-first-theme path below.
		if(ignoreCheckChange) return;
		
		if (isChecked) {
			prefEditor.putBoolean("isSelectedAll", true);
			
			Intent intent = new Intent("OUT_KEYBOARD_THEME_CHANGED");
			adapter.setAllSelected(true);
			intent.putExtra("staticTheme", isStatic);
			if(isMaster) {
			    intent.putExtra("selectedTheme", folderName);
                intent.putExtra("folderName", folderName);
                intent.putExtra("isSelectAll", true);
                // The folder position is the first character of folderName as a number, e.g.
                // "0galaxy" gives 0; a non-digit there makes parseInt throw. Static folders send
                // 0.
                if(!isStatic)
                    intent.putExtra("folderPosition", Integer.parseInt(folderName.substring(0,1)));
                else
                    intent.putExtra("folderPosition", 0);
                AppSettings.selectedTheme = folderName;
            } else {
			    intent.putExtra("selectedTheme", folderName);
			    intent.putExtra("folderName", folderName);
				intent.putExtra("isSelectAll", true);
				intent.putExtra("isOnline", true);
                intent.putExtra("folderPosition", 0);
				// totalOnlineThemes carries how many themes the package offers; the selected name
				// becomes the first one, so an empty list makes get(0) throw.
				intent.putExtra("totalOnlineThemes", themes.size());
				AppSettings.selectedTheme = ((ThemeInfo)themes.get(0)).themeName;
			}
			
			prefEditor.putString("selectedTheme", AppSettings.selectedTheme);
			prefEditor.putString("folderName", folderName);
			stateEditor.putString("folderName", folderName);
			stateEditor.putBoolean("staticTheme", isStatic);
			AppSettings.folderName = folderName;
			// Committed now, so the selection is saved before the photo question below is asked.
			prefEditor.commit();
			stateEditor.commit();
			
			// Broadcast right away for static themes, or when neither photo flag is set; otherwise
			// the user decides whether to drop the photo.
			if(isStatic || (!AppSettings.prefs.getBoolean("isPhotoSet", false) && !AppSettings.prefs.getBoolean("isLandScapePhotoSet", false))){

	              // Non-static themes clear both photo flags in the intent and in preferences;
	              // static ones pass the saved flags through.
	              if(!isStatic) {
	                  intent.putExtra("isPhotoSet", false);
	                  intent.putExtra("isLandScapePhotoSet", false);
	                  prefEditor.putBoolean("isPhotoSet", false);
	                  prefEditor.putBoolean("isLandScapePhotoSet", false);
	                  
	                  if(AppSettings.useApply)
	                      prefEditor.apply();
	                  else
	                      prefEditor.commit();
	              } else {
	                  intent.putExtra("isPhotoSet", AppSettings.prefs.getBoolean("isPhotoSet", false));
	                  intent.putExtra("isLandScapePhotoSet", AppSettings.prefs.getBoolean("isLandScapePhotoSet", false));
	                  if(AppSettings.useApply)
	                      prefEditor.apply();
	                  else
	                      prefEditor.commit();
	              }

				intent.putExtra("isAllRepeat", true);
				sendBroadcast(intent);
			} else {
				  // The dialog cannot be cancelled, so the user must pick: Yes clears the photo
				  // flags, No keeps them, and both save and broadcast this intent.
				  AlertDialog.Builder builder = new AlertDialog.Builder(this);
	                builder.setCancelable(false);  
	                builder.setMessage(R.string.Alert_string).setPositiveButton("Yes", new ResetAllDialogListener(this, intent)).setNegativeButton("No", new KeepAllDialogListener(this, intent)).show();
			}
		} else {
			prefEditor.putBoolean("isSelectedAll", false);
			
			Intent intent = new Intent("OUT_KEYBOARD_THEME_CHANGED");
			
			if(isMaster) {
				AppSettings.themeLocked=false;
				adapter.setSelectedId(((ThemeInfo)themes.get(0)).themeName);
				intent.putExtra("isOnline", false);
				intent.putExtra("position", 0);
				intent.putExtra("selectedTheme",  ((ThemeInfo)themes.get(0)).themeName);
				// The folder is the part of the theme name before its last slash; e.g.
				// "2city/blue" gives folder "2city" and folder position 2.
				intent.putExtra("folderName", ((ThemeInfo)themes.get(0)).themeName.substring(0, ((ThemeInfo)themes.get(0)).themeName.lastIndexOf("/")));
                if(!isStatic)
                    intent.putExtra("folderPosition", Integer.parseInt(((ThemeInfo)themes.get(0)).themeName.substring(0,1)));
                else
                    intent.putExtra("folderPosition", 0);
				AppSettings.selectedTheme = ((ThemeInfo)themes.get(0)).themeName;
				prefEditor.putString("selectedTheme", AppSettings.selectedTheme);
				stateEditor.putString("folderName", ((ThemeInfo)themes.get(0)).themeName.substring(0, ((ThemeInfo)themes.get(0)).themeName.lastIndexOf("/")));
				prefEditor.commit();
				AppSettings.folderName = ((ThemeInfo)themes.get(0)).themeName.substring(0, ((ThemeInfo)themes.get(0)).themeName.lastIndexOf("/"));
				stateEditor.commit();
			} else {
				AppSettings.themeLocked=false;
				adapter.setSelectedId(((ThemeInfo)themes.get(0)).themeName);
				intent.putExtra("isOnline", true);
				intent.putExtra("position", 0);
				
				// folderName is the theme app's package here; if it is no longer installed the
				// activity finishes without committing or broadcasting.
				Resources resources = null;
				try {
				    resources = getApplicationContext().getPackageManager().getResourcesForApplication(folderName);
				} catch (NameNotFoundException e) {
				    e.printStackTrace();
				    finish();
				    return;
				}
				int resId;
				// colorCode0 must exist: getIdentifier returns 0 for a missing name and getInteger
				// then throws, while swipeColorCode0 is optional and falls back to -1.
				resId = resources.getIdentifier("colorCode" + 0, "color", folderName);
				int colorId = resources.getInteger(resId);
                int color = -1;
                try {
                    resId = resources.getIdentifier("swipeColorCode" + 0, "color", folderName);
                    color = resources.getInteger(resId);
                } catch (Exception e) {}
                intent.putExtra("swipeColorCode", color);
				intent.putExtra("textColorCode", colorId);
				intent.putExtra("selectedTheme", ((ThemeInfo)themes.get(0)).themeName);
				intent.putExtra("folderName", folderName);
				intent.putExtra("folderPosition", 0);
				AppSettings.selectedTheme = ((ThemeInfo)themes.get(0)).themeName;
				prefEditor.putString("selectedTheme", AppSettings.selectedTheme);
				stateEditor.putString("folderName", folderName);
				prefEditor.commit();
				AppSettings.folderName = folderName;
				stateEditor.commit();
			}
			
			 // With a stored photo the user is asked first; No goes to KeepPhotoDialogListener,
			 // which keeps the flags.
			 if(AppSettings.prefs.getBoolean("isPhotoSet", false) || AppSettings.prefs.getBoolean("isLandScapePhotoSet", false)){
				 
				  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		          builder.setCancelable(false);  
		          builder.setMessage(R.string.Alert_string).setPositiveButton("Yes", new PhotoResetListener(this, intent)).setNegativeButton("No", new KeepPhotoDialogListener(this, intent)).show();
			 } else {
				 // With no photo stored, both flags are cleared, photochange is set, and the
				 // intent is sent at once.
				 intent.putExtra("isPhotoSet", false);
				 intent.putExtra("isLandScapePhotoSet", false);
				 prefEditor.putBoolean("isPhotoSet", false);
                 prefEditor.putBoolean("isLandScapePhotoSet", false);
				 intent.putExtra("photochange", true);
				 
	    			if(AppSettings.useApply)
	    			    prefEditor.apply();
	    			else
	    			    prefEditor.commit();
				 
				 sendBroadcast(intent); 
			 }
			
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_sub_theme);
		
		// Ad setup failures are ignored, which can leave interstitial null; onBackPressed
		// tolerates that.
		try {
		      // Create the interstitial.
	           interstitial = new com.google.android.gms.ads.InterstitialAd(this);
	           interstitial.setAdUnitId(getString(R.string.winterkeyfull));
	            
	           com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
	           interstitial.loadAd(adRequest);
		            
		       com.google.android.gms.ads.AdRequest adRequest2 = new com.google.android.gms.ads.AdRequest.Builder().build();
		       ((AdView) findViewById(R.id.adView)).loadAd(adRequest2);

		    } catch (Exception e) {}
		
			packageName = getResources().getString(R.string.master_app_package);
			isMaster = getIntent().getBooleanExtra("isMaster", false);
			isStatic = getIntent().getBooleanExtra("isStatic", false);
			folderName = getIntent().getStringExtra("folderName");
	        backButton = (ImageButton) findViewById(R.id.BackButton);
	        settingToggle = (ToggleButton) findViewById(R.id.btnkeyboardSetting);
	        backButton.setOnClickListener(new BackButtonListener(this));
	        prefEditor = AppSettings.prefs.edit();
	        stateEditor = AppSettings.statePrefs.edit();
	        // savedFolder defaults to "0galaxy" when nothing was saved, so allSelected stays false
	        // for any other folder.
	        allSelected = AppSettings.prefs.getBoolean("isSelectedAll", false);
	        String savedFolder = AppSettings.prefs.getString("folderName", "0galaxy");
	        photoSet = AppSettings.prefs.getBoolean("isPhotoSet", false);
	        // The stored photo flag is mirrored into both AppSettings.useFileLoader and
	        // AppSettings.photoSet.
	        AppSettings.useFileLoader = AppSettings.photoSet = photoSet;
	        
	        // Any exception from here on lands in the catch at the end, which only shows a toast.
	        try {
	        Context mContext = null;
	            try {
	                 // If the master package is missing, mContext stays null and the File line
	                 // below throws into that catch.
	                 mContext = createPackageContext(AppSettings.masterPackage, Context.CONTEXT_RESTRICTED);
	                } catch (NameNotFoundException e1) {
	                 e1.printStackTrace();
	                }
	            
	        // The keyboard photo lives in the master app's files directory.
	        File imageFile = new File(mContext.getFilesDir().getAbsolutePath() + "/keyboard_image.png");
	        
	        if(allSelected && folderName.equals(savedFolder))
	            allSelected = true;
	        else 
	            allSelected = false;
	        
	        // Set before the listener is attached below, so restoring the saved state does not
	        // fire onCheckedChanged.
	        settingToggle.setChecked(allSelected);
	        
	        if(!isStatic) {
	            if(isMaster) {
	                // Master themes come from the folderName asset folder of the master package,
	                // named "folder/asset".
	                themeNames = listMasterAssets(folderName);
	                for(int i=0;i<themeNames.length;i++){
	                    ThemeInfo info = new ThemeInfo();
	                    info.themeName = folderName + "/" + themeNames[i];
	                    themes.add(info);
	                }
	            } else {
                    // For other themes folderName is a package name, so listAssets reads that
                    // app's themes folder.
                    packageName = folderName;
	                try {
	                    themeNames = listAssets("themes");
	                } catch (IOException e1) {
	                    e1.printStackTrace();
	                }
	                for(int i=0;i<themeNames.length;i++){
	                    ThemeInfo info = new ThemeInfo();
	                    info.themeName = "themes" + "/" + themeNames[i];
	                    themes.add(info);
	                }
	            }
	        } else {
                // Static themes pair each asset with the background at the same index, so
                // background needs at least as many entries; with a photo set, every row points at
                // the keyboard image file instead.
                folderName = "staticTheme";
	            themeNames = listMasterAssets(folderName);
                backgroundNames = listMasterAssets("background");
	            for(int i=0;i<themeNames.length;i++){
	                ThemeInfo info = new ThemeInfo();
	                info.themeName = folderName + "/" + themeNames[i];
                    if(!photoSet)
                        info.themePath = "background" + "/" + backgroundNames[i];
                    else
                        info.themePath = imageFile.getAbsolutePath();
	                themes.add(info);
	            }
	        }
	        gridView = (ListView) findViewById(R.id.gridView1);
            // The saved selectedTheme, or empty when none, lets the adapter mark the current row.
            String selId = AppSettings.prefs.getString("selectedTheme", "");
	        adapter = new SubThemeAdapter(this, themes, selId, allSelected, packageName, isStatic);     
	        gridView.setAdapter(adapter);
	        gridView.setOnItemClickListener(this);
	        settingToggle.setOnCheckedChangeListener(this);
	        
	        // Decoded as ARGB_8888 when the master app has saved a keyboard photo.
	        if (imageFile.exists()) {
	            keyboardImagePath = mContext.getFilesDir().getAbsolutePath() + "/keyboard_image.png";
	            BitmapFactory.Options option = new BitmapFactory.Options();
	            option.inPreferredConfig = Bitmap.Config.ARGB_8888;
	            keyboardImage = BitmapFactory.decodeFile(keyboardImagePath,
	                    option);
	        }
	        
	        // Posted rather than shown directly because the toggle's window is not attached yet in
	        // onCreate; the popup shows after 100 ms and is closed after 10000 ms, i.e. 10 s.
	        Handler handler = new Handler();
	        handler.postDelayed(new PopupShowRunnable(this), 100);  
	        
	        Handler handler2 = new Handler();
	        handler2.postDelayed(new PopupDismissRunnable(this), 10000);
	        
	        } catch(Exception e) {
	            Toast.makeText(getApplicationContext(), "Please Open Main App at least One Time!", Toast.LENGTH_LONG).show();
	        }
	}
	
	@Override
	protected void onDestroy() {
	    if (popup != null)
	        popup.dismiss();
 		System.gc();	
	    super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The toggle is unchecked with ignoreCheckChange set, so picking one row ends select-all
		// without onCheckedChanged reverting to the first theme.
		ignoreCheckChange = true;
        settingToggle.setChecked(false);	
        ignoreCheckChange = false;
		
        prefEditor.putBoolean("isSelectedAll", false);
		
		Intent intent = new Intent("OUT_KEYBOARD_THEME_CHANGED");
		AppSettings.staticTheme = isStatic;
		prefEditor.putBoolean("staticTheme", isStatic);
		stateEditor.putBoolean("staticTheme", isStatic);
		
		if(isMaster) {
			AppSettings.themeLocked=false;
			adapter.setSelectedId(((ThemeInfo)themes.get(position)).themeName);
			intent.putExtra("isOnline", false);
			intent.putExtra("position", position);
			intent.putExtra("selectedTheme", ((ThemeInfo)themes.get(position)).themeName);
			// Same folder rule as in onCheckedChanged: text before the last slash, with its first
			// character as the folder position.
			intent.putExtra("folderName", ((ThemeInfo)themes.get(position)).themeName.substring(0, ((ThemeInfo)themes.get(position)).themeName.lastIndexOf("/")));
			if(!isStatic)
			    intent.putExtra("folderPosition", Integer.parseInt(((ThemeInfo)themes.get(position)).themeName.substring(0,1)));
			else
			    intent.putExtra("folderPosition", 0);
			AppSettings.selectedTheme = ((ThemeInfo)themes.get(position)).themeName;
			prefEditor.putString("selectedTheme", AppSettings.selectedTheme);
			stateEditor.putString("folderName", ((ThemeInfo)themes.get(position)).themeName.substring(0, ((ThemeInfo)themes.get(position)).themeName.lastIndexOf("/")));
			prefEditor.commit();
			AppSettings.folderName = ((ThemeInfo)themes.get(position)).themeName.substring(0, ((ThemeInfo)themes.get(position)).themeName.lastIndexOf("/"));
			stateEditor.commit();
		} else {
			AppSettings.themeLocked=false;
			adapter.setSelectedId(((ThemeInfo)themes.get(position)).themeName);
			intent.putExtra("isOnline", true);
			intent.putExtra("position", position);
			Resources resources = null;
			try {
                resources = getApplicationContext().getPackageManager().getResourcesForApplication(folderName);
			} catch (NameNotFoundException e) {
			    e.printStackTrace();
			    finish();
			    return;
			}
			 
			 int resId;
			 // Color resources are numbered by row, e.g. row 3 reads colorCode3 and, if present,
			 // swipeColorCode3; without the swipe color -1 is sent.
			 resId = resources.getIdentifier("colorCode" + position, "color", folderName);
			 int colorId = resources.getInteger(resId);

	         int color = -1;
	         try {
	             resId = resources.getIdentifier("swipeColorCode" + position, "color", folderName);
	             color = resources.getInteger(resId);
	         } catch (Exception e) {}
			 intent.putExtra("swipeColorCode", color);
			intent.putExtra("textColorCode", colorId);
			intent.putExtra("selectedTheme", ((ThemeInfo)themes.get(position)).themeName);
			intent.putExtra("folderName", folderName);
			intent.putExtra("folderPosition", 0);
			AppSettings.selectedTheme = ((ThemeInfo)themes.get(position)).themeName;
			prefEditor.putString("selectedTheme", AppSettings.selectedTheme);
			prefEditor.putString("folderName", folderName);
			stateEditor.putString("folderName", folderName);
			Log.d("main", "set FolderName  " + AppSettings.lastFolderName);
			prefEditor.commit();
			AppSettings.folderName = folderName;
			stateEditor.commit();
		}
		
		intent.putExtra("staticTheme", isStatic);
		
		// Only non-static picks ask about a stored photo; static themes keep the saved photo flags
		// and send at once.
		if(!isStatic && (AppSettings.prefs.getBoolean("isPhotoSet", false) || AppSettings.prefs.getBoolean("isLandScapePhotoSet", false))){
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	         builder.setCancelable(false);  
	         builder.setMessage(R.string.Alert_string).setPositiveButton("Yes", new ResetPhotoDialogListener(this, intent)).setNegativeButton("No", new KeepPhotoItemDialogListener(this, intent)).show();
	         
		} else {
		
			  // Without a stored photo, non-static picks clear both flags and save; photochange is
			  // set in both branches.
			  if(!isStatic) {
			      intent.putExtra("isPhotoSet", false);
			      intent.putExtra("isLandScapePhotoSet", false);
			      prefEditor.putBoolean("isPhotoSet", false);
                  prefEditor.putBoolean("isLandScapePhotoSet", false);
			      intent.putExtra("photochange", true);
			      
                  if(AppSettings.useApply)
                      prefEditor.apply();
                  else
                      prefEditor.commit();
			  } else {
                  intent.putExtra("isPhotoSet", AppSettings.prefs.getBoolean("isPhotoSet", false));
                  intent.putExtra("isLandScapePhotoSet", AppSettings.prefs.getBoolean("isLandScapePhotoSet", false));
			      intent.putExtra("photochange", true);
			  }
			  
			sendBroadcast(intent); 
		}
		
	}
}
