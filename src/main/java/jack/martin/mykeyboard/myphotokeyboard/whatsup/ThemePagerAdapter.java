/*
 * Supplies the three pages of the main pager: offline themes at 0, online themes at 1 and
 * OnlineFragment at 2, with titles taken from activity.tabTitles in upper case.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import jack.martin.online.OnlineFragment;

class ThemePagerAdapter extends FragmentPagerAdapter
{
    final MainActivity activity;

    public ThemePagerAdapter(MainActivity mainActivity, FragmentManager fm)
    {
        super(fm);
        activity = mainActivity;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment f;
        switch(position)
        {
        // Never reached for the three positions getCount allows; it falls back to the offline
        // themes page.
        default:
            f = new ThemesFragment();
            break;

        case 0:
            f = new ThemesFragment();
            break;

        case 1:
            f = new OnlineThemesFragment();
            break;

        case 2:
            f = new OnlineFragment();
            break;
        }
        return f;
    }

    @Override
    public int getCount()
    {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // tabTitles must hold at least three entries, one per page.
        return activity.tabTitles[position].toUpperCase();
    }
}
