/*
 * Feeds a ViewPager from a list of fragments supplied by the caller. The list reference is kept as
 * given, so the count and items follow later changes the caller makes to it; getItem casts each
 * element to Fragment.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

class OnlineViewPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	final OnlineViewPagerActivity activity;
	private List pages;

	public OnlineViewPagerAdapter(OnlineViewPagerActivity activity,
			FragmentManager childReg, List list) {
		super(childReg);
		this.activity=activity;
		pages = list;
	}

	
	@Override
	public int getCount() {
		
		return pages.size();
	}

	@Override
	public Fragment getItem(int position) {
		
		return (Fragment) pages.get(position);
	}
}
