package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.cy;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.a.a.b.c_2;
import com.a.a.b.e_2;
import com.example.material_lib.MaterialTabHost;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

import jack.martin.connectivity.AppConfig;

/**
 * Keeps the tabs and the pager in step both ways: a page change selects its tab, and a tab
 * selection moves the pager.
 */
public class MainActivity extends android.support.v7.a.e implements cy, com.example.material_lib.c {

	String[] tabTitles = { "Offline", "Online", "Recommanded" };
	MaterialTabHost tabHost;
	ViewPager viewPager;

	ThemePagerAdapter pagerAdapter;
	
	c_2 imageOptions;

	public static MainActivity instance;
	ProgressBar progressBar;
	String selectedTheme = "";

	private void initImageLoader() {
		imageOptions = new e_2()
				.b(true)
				.a(com.a.a.b.a.b.EXACTLY)
				.b(true).a(true)
				.a(Bitmap.Config.RGB_565).a();

		com.a.a.b.g config = new com.a.a.b.i(this)
				.a(imageOptions)
				.a(new com.a.a.a.b.a.c()).a();
		com.a.a.b.f.a().a(config);
	}

	@Override
	public void b(int position) {

	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void a(int position) {
		tabHost.setSelectedNavigationItem(position);

	}

	@Override
	public void a(com.example.material_lib.a_2 tab) {
		viewPager.setCurrentItem(tab.f());
	}

	@Override
	public void b(com.example.material_lib.a_2 tab) {

	}

	@Override
	public void c(com.example.material_lib.a_2 tab) {

	}

	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);

	}

	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.list_online_theme_activity);

		// Ad failures are swallowed so the screen still builds; themeKey is copied inside the same
		// try, so it stays unchanged if the ad setup throws.
		try {
			d_2 adRequest = new f_2().a();
			AdView ad = (AdView) this.findViewById(R.id.adView);
			ad.a(adRequest);
			AppConfig.themeKey=TutorialActivity.currentTheme;
		} catch (Exception e) {
		}

		// The flag is only ever set to true here, never cleared.
		if (Build.VERSION.SDK_INT >= 11) {
			AppSettings.honeycombOrLater = true;
		}
		tabHost = (MaterialTabHost) this.findViewById(R.id.tabHost);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);

		findViewById(R.id.button1).setOnClickListener(new BackClickListener2(this));

		// The static instance and AppSettings values are set before the image loader and the
		// adapter are created.
		instance = this;
		AppSettings.masterPackage = this.getResources().getString(
				R.string.master_app_package);
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AppSettings.screenWidth = dm.widthPixels;
		AppSettings.screenHeight = dm.heightPixels;

		// The image loader is configured before the pager adapter is attached.
		initImageLoader();

		viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		pagerAdapter = new ThemePagerAdapter(this, f());

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// Adds one tab per adapter page, in page order.
		for (int i = 0; i < pagerAdapter.b(); i++) {
			tabHost.a(tabHost.a().a(pagerAdapter.c(i))
					.a(this));
		}
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onStop() {

		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		Handler handler = new Handler();
		// The process check runs 500 ms after the stop, on a handler created for this call.
		handler.postDelayed(new ProcessCheckTask(this, activityManager), 500);
		super.onStop();

	}

}
