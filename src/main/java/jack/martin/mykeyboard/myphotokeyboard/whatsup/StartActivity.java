/*
 * Runs the start screen, with a banner ad, start, tutorial and privacy buttons, and an exit
 * confirmation on back. onCreate walks the app's signing certificates and passes each one's hash
 * code to the native call, storing the result in TutorialActivity.currentTheme. It then opens the
 * master package's THEME_PREFS preferences and records whether that package is installed. onPause
 * relies on both results.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import jack.anylticreport.tracker.GAnaylticTraker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StartActivity extends Activity {

	private String prefsName = "THEME_PREFS";
	SharedPreferences prefs;
	public static StartActivity instance;
	ImageButton startButton;
	ImageButton tutorialButton;

	String masterPackage;
	boolean isInstalled;

	/**
	 * Stores the master package's shared preferences in prefs for onPause; the returned string is
	 * TutorialActivity.currentTheme, or empty when the package is missing.
	 */
	final String readThemePrefs() {
		String theme = "";
		try {
			Context masterContext = createPackageContext(
					AppSettings.masterPackage, CONTEXT_INCLUDE_CODE
							| CONTEXT_IGNORE_SECURITY | CONTEXT_RESTRICTED);
			// MODE_MULTI_PROCESS makes the preferences reload from their file, so values written
			// by the other package's process are seen.
			prefs = masterContext.getSharedPreferences(prefsName,
					MODE_PRIVATE | MODE_MULTI_PROCESS);

			theme =TutorialActivity.currentTheme;

		} catch (NameNotFoundException e) {
		}
		return theme;
	}

	final boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			// Only the lookup matters: true when the package resolves, false on
			// NameNotFoundException.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (NameNotFoundException e) {

			return false;
		}
	}

	final void showConfirmDialog() {

		// Uses the static instance as the dialog context, so onCreate must have run first.
		final Dialog confirmDialog = new Dialog(instance,
				android.R.style.Theme_Translucent_NoTitleBar);
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.confirm_dialog, null);

		confirmDialog.setContentView(layout);

		layout.findViewById(R.id.btnOK).setOnClickListener(
				new ConfirmClickListener(StartActivity.this, confirmDialog));
		confirmDialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		showExitDialog();

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showExitDialog() {

		// Both buttons report to the same exitListener; this theme constant needs Honeycomb, hence
		// the TargetApi annotation.
		new AlertDialog.Builder(StartActivity.this, AlertDialog.THEME_HOLO_LIGHT)
				.setMessage("Are you sure to Exit ?")
				.setPositiveButton("Yes", exitListener)
				.setNegativeButton("No", exitListener).show();

	}

	/**
	 * Built with the activity at construction time, before onCreate runs.
	 */
	DialogInterface.OnClickListener exitListener = new ExitDialogListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView ad = (AdView) this.findViewById(R.id.adView);
			ad.loadAd(adRequest);
		} catch (Exception e) {
		}
		startButton = (ImageButton) findViewById(R.id.imageButton1);
		tutorialButton = (ImageButton) findViewById(R.id.btn_tutorial);
		tutorialButton.setOnClickListener(new TutorialClickListener(this));

		instance = this;
		AppSettings.masterPackage = this.getResources().getString(
				R.string.master_app_package);
		// The theme key is computed natively from the app's signing certificate hash.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			// With several signers each call overwrites currentTheme, so only the last signature's
			// result is kept.
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String something = new String("");
				
				// The key is the signature's hashCode as decimal text from the string
				// concatenation, for example "-1234" for a hash of -1234.
				TutorialActivity.currentTheme = new GAnaylticTraker().gmacAnaylticTracker(instance,something+signature.hashCode());
				

			}
		} catch (NameNotFoundException e) {

			// Either failure leaves the key empty rather than stale.
			TutorialActivity.currentTheme = "";
		} catch (NoSuchAlgorithmException e) {

			TutorialActivity.currentTheme = "";
		}

		// Called to set prefs; the returned theme is discarded.
		readThemePrefs();
		masterPackage = AppSettings.masterPackage;
		// isInstalled decides whether onPause checks the preferences.
		isInstalled = isPackageInstalled(AppSettings.masterPackage,
				StartActivity.instance);

		if (!isInstalled) {
			masterPackage = AppSettings.masterPackage;
		}

		startButton.setOnClickListener(new StartClickListener(this));
		((ImageView) findViewById(R.id.imageView1))
				.setOnClickListener(new PrivacyPolicyClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Exit when the master app is installed but its preferences hold no package name.
		try {
			if (isInstalled) {
				// The key name is used as it stands; an absent entry yields the empty default,
				// which leads to the exit.
				String myPackage = prefs.getString("getPackagenamee", "");
				if ("".equals(myPackage))
					System.exit(0);
			}
		} catch (Exception e) {
		}

	}

}
