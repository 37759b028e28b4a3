/*
 * Keeps the online screen's page indicator on the selected page and flips the shared auto-scroll
 * pager's direction at either end.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
	/**
	 * Number of pages, used to recognise the last position.
	 */
	private final int pageCount;

	PageChangeListener(ThemeLoadTask parent,
			int pageCount) {
		this.parent = parent;
		this.pageCount=pageCount;
	}

	final ThemeLoadTask parent;
	@Override
	public void onPageSelected(int position)
	{
		parent.activity.pageIndicator.setCurrentItem(position);

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// reverse the auto-scroll direction at either end
		if(position==pageCount-1)
	    {
	    	// Example: with 5 pages, reaching position 4 sets direction 0 and reaching position 0
	    	// sets 1; with a single page, position 0 matches the first test, so direction 0 wins.
	    	OnlineViewPagerActivity.viewPager.setDirection(0);
	    }
	    else if(position==0)
	    {
	    	OnlineViewPagerActivity.viewPager.setDirection(1);
	    }
	}
}
