/*
 * Builds the online theme pager in three steps: onPreExecute records this app's package name in
 * AppConfig, doInBackground asks AppThemeFetcher for preview URLs for the activity's selected
 * package and stores them in AppConfig.packages, and onPostExecute turns each URL into a
 * ThemePageFragment. The fragments go into the activity's themes list, which the new adapter
 * shares, and the pager starts auto-scrolling with a PageChangeListener sized to the page count.
 * Any exception while fetching returns false, and then no pages are built.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.os.AsyncTask;

import jack.martin.connectivity.AppConfig;
import jack.martin.viewpager.autoscroll.AutoScrollViewPager;
import jack.martin.viewpager.autoscroll.CirclePageIndicator;
import jack.martin.viewpager.autoscroll.ThemePageFragment;

public class ThemeLoadTask extends AsyncTask {
	 final OnlineViewPagerActivity activity;
		 public ThemeLoadTask(
				 OnlineViewPagerActivity activity) {
		this.activity = activity;
	}

		public Boolean loadThemes(Void...voids)
		{
		
			try
			{
			
			AppThemeFetcher fetcher=new AppThemeFetcher();
			AppConfig.packages=fetcher.buildPreviewUrls(this.activity.selectedPackage,AppConfig.themeKey);
			return true;
			}
			catch(Exception e)
			{
		
			}
			return false;
		}
		
		protected void onThemesLoaded(Boolean result)
		{
				 if(result){
					
			 // Fragments are appended to activity.themes, so the list must be empty on entry to
			 // get exactly one page per URL.
			 int length=AppConfig.packages.length;
			 for(int i=0;i<length;i++)
			 {
				ThemePageFragment mFragment=new ThemePageFragment();
				mFragment.setThemeData(AppConfig.packages[i], i,this.activity.packageName);
				this.activity.themes.add(mFragment);
			 }
			 			 
			this.activity.loader=new OnlineViewPagerAdapter(this.activity,this.activity.getSupportFragmentManager(),this.activity.themes);
			
			// Assigned through the instance, but this is the static field that later lines read as
			// OnlineViewPagerActivity.viewPager and that PageChangeListener also uses.
			activity.viewPager = (AutoScrollViewPager) this.activity.findViewById(R.id.pager);
		    activity.viewPager.setAdapter(this.activity.loader);
		 
		   this.activity.pageIndicator = (CirclePageIndicator)this.activity. findViewById(R.id.indicator);
		   this.activity.pageIndicator.setViewPager(OnlineViewPagerActivity.viewPager);
		   OnlineViewPagerActivity.viewPager.startAutoScroll();
		   OnlineViewPagerActivity.viewPager.setOnClickListener(new PagerClickListener(this));
		   
		   OnlineViewPagerActivity.viewPager.setOnPageChangeListener(new PageChangeListener(this,length));		   
				 }
			 
		}

		@Override
		public Object doInBackground(Object... params)
		{

			return loadThemes((Void[])params);
		}
		@Override
		protected void onPostExecute(Object result) {
			onThemesLoaded((Boolean)result);
		}
		@Override
		protected void onPreExecute() {
			
			AppConfig.packageName=this.activity.getPackageName();
		}
	
	}
