/*
 * Shows one online theme, titled from the "themeName" extra, with a banner ad, an interstitial ad,
 * a full-screen loading dialog and back and download buttons. The dialog lives in a static field
 * so dismissProgress can be called without an instance. onCreate shows it before the connectivity
 * check and dismisses it at once when offline, and onDestroy dismisses and clears it.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import jack.martin.connectivity.ConnectivityChecker;
import jack.martin.viewpager.autoscroll.AutoScrollViewPager;
import jack.martin.viewpager.autoscroll.CirclePageIndicator;

import java.util.ArrayList;

public class OnlineViewPagerActivity extends android.support.v4.app.FragmentActivity {

	public static AutoScrollViewPager viewPager;
	ArrayList themes = new ArrayList<>();
	OnlineViewPagerAdapter loader;
	public static OnlineViewPagerActivity instance;
	CirclePageIndicator pageIndicator;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	public static ProgressDialog progressDialog;
	String selectedPackage = null;
	String packageName;

	/**
	 * Does nothing while no dialog has been created or after onDestroy has cleared the field.
	 */
	public static void dismissProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();

	}

	public void showProgress() {

		// Each call builds a new dialog and replaces the static reference, so dismissProgress
		// reaches only the latest one.
		progressDialog = new ProgressDialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// requestFeature has to run before the dialog's content is set, so it comes before show
		// and setContentView.
		progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.setCancelable(true);

		final LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		final View dialogView = factory.inflate(R.layout.theme_load_dialog,
				null);
		ImageView imageView = (ImageView) dialogView
				.findViewById(R.id.imageDialog);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.progress_rotate);
		imageView.startAnimation(animation);
		progressDialog.show();
		// The content is set after show, using the inflated view whose image is already running
		// the rotate animation.
		progressDialog.setContentView(dialogView);
	}

	@Override
	public void onBackPressed() {
		try {
			// A loaded interstitial is shown and the activity still finishes through super; a
			// missing or failing ad is ignored.
			if (interstitialAd.isLoaded())
				interstitialAd.show();
		} catch (Exception e) {
			
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_view_pager);
		try {
			interstitialAd = new com.google.android.gms.ads.InterstitialAd(OnlineViewPagerActivity.this);
			interstitialAd.setAdUnitId(getString(R.string.winterkeyfull));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		} catch (Exception e) {
			
		}
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView ad = (AdView) this.findViewById(R.id.adView);
			ad.loadAd(adRequest);
		} catch (Exception e) {
			
		}
		showProgress();
		instance = this;
		// The package name from the "packName" extra goes into both fields; both are null when the
		// extra is absent.
		packageName = getIntent().getStringExtra("packName");
		selectedPackage = packageName;

		((TextView) this.findViewById(R.id.textView1))
		.setText(getIntent().getStringExtra("themeName"));
		
		// Starts loading only when connected; otherwise the progress is taken down and a toast is
		// shown.
		if (ConnectivityChecker.getInstance(OnlineViewPagerActivity.this)
				.isConnected(OnlineViewPagerActivity.this)) {
			ThemeLoadTask loadTask = new ThemeLoadTask(
					OnlineViewPagerActivity.this);
			loadTask.execute(new Void[0]);
		} else {
			dismissProgress();
			Toast.makeText(OnlineViewPagerActivity.this,
					"Please Connect to Internet!!!!", Toast.LENGTH_LONG).show();
		}
		
		((ImageButton)findViewById(R.id.BackButton)).setOnClickListener(new OnlineBackClickListener(OnlineViewPagerActivity.this));
		findViewById(R.id.button2).setOnClickListener(new DownloadClickListener(this));
	}

	@Override
	protected void onDestroy() {
		dismissProgress();
		// Cleared so the static field no longer refers to a dialog built on this activity.
		progressDialog = null;
		System.gc();
		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			// The settings item is consumed here with no further action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
