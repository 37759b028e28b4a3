package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.support.v4.a.ab;
import android.support.v4.a.an;
import android.support.v4.a.p;

import jack.martin.online.OnlineFragment;

class ThemePagerAdapter extends an
{
    final MainActivity activity;

    public ThemePagerAdapter(MainActivity mainActivity, ab fm)
    {
        super(fm);
        activity = mainActivity;
    }

    @Override
    public p a(int position)
    {
        p f;
        switch(position)
        {
        default:
            f = new ThemesFragment();
            break;

        case 0: // '\0'
            f = new ThemesFragment();
            break;

        case 1: // '\001'
            f = new OnlineThemesFragment();
            break;

        case 2: // '\002'
            f = new OnlineFragment();
            break;
        }
        return f;
    }

    @Override
    public int b()
    {
        return 3;
    }

    @Override
    public CharSequence c(int position)
    {
        return activity.tabTitles[position].toString().toUpperCase();
    }
}
