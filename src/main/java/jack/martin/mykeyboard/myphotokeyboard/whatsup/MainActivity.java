/*
 * Hosts a tabbed ViewPager of theme pages with a progress bar and a banner ad. onCreate publishes
 * the activity and the screen size through static fields, configures the global image loader, then
 * builds the pager adapter and adds one tab per page. Page and tab selection are mirrored in both
 * directions through the two listener interfaces. On stop it schedules a process check half a
 * second later.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.example.material_lib.MaterialTab;
import com.example.material_lib.MaterialTabHost;
import com.example.material_lib.MaterialTabListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import jack.martin.connectivity.AppConfig;

public class MainActivity extends android.support.v4.app.FragmentActivity implements ViewPager.OnPageChangeListener, MaterialTabListener {

	String[] tabTitles = { "Offline", "Online", "Recommanded" };
	MaterialTabHost tabHost;
	ViewPager viewPager;

	ThemePagerAdapter pagerAdapter;
	
	DisplayImageOptions imageOptions;

	public static MainActivity instance;
	ProgressBar progressBar;
	String selectedTheme = "";

	private void initImageLoader() {
		// Display defaults for every image: memory and disk caching, exact scaling, EXIF
		// orientation, and RGB_565 bitmaps at two bytes per pixel instead of four.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(imageOptions)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).build();
		// The loader singleton has to be initialised before any image is displayed, which is why
		// onCreate calls this before it builds the pager adapter.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab strip in step when the page is swiped; onTabSelected does the reverse for
		// tab taps.
		tabHost.setSelectedNavigationItem(position);

	}

	@Override
	public void onTabSelected(MaterialTab tab) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(MaterialTab tab) {

	}

	@Override
	public void onTabUnselected(MaterialTab tab) {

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

		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView ad = (AdView) this.findViewById(R.id.adView);
			ad.loadAd(adRequest);
			// Assigned after the ad calls inside the same try, so an exception from the ad setup
			// leaves themeKey unchanged.
			AppConfig.themeKey=TutorialActivity.currentTheme;
		} catch (Exception e) {
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			AppSettings.honeycombOrLater = true;
		}
		tabHost = (MaterialTabHost) this.findViewById(R.id.tabHost);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);

		findViewById(R.id.button1).setOnClickListener(new MainBackClickListener(this));

		// Published statically before the image loader and pager adapter are created.
		instance = this;
		AppSettings.masterPackage = this.getResources().getString(
				R.string.master_app_package);
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AppSettings.screenWidth = dm.widthPixels;
		AppSettings.screenHeight = dm.heightPixels;

		initImageLoader();

		viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		pagerAdapter = new ThemePagerAdapter(this, getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// One tab per adapter page, titled by getPageTitle, each reporting back to this activity.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			tabHost.addTab(tabHost.newTab().setText(pagerAdapter.getPageTitle(i))
					.setTabListener(this));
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
		// Runs ProcessCheckTask on the main thread 500 ms after the stop, with the ActivityManager
		// it needs.
		handler.postDelayed(new ProcessCheckTask(this, activityManager), 500);
		super.onStop();

	}

}
