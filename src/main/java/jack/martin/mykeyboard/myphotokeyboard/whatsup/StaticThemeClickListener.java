/*
 * Click handler for the themes header: opens OnlineSubThemeActivity with isStatic and isMaster set
 * and folder name "staticTheme", started from the owning ThemesFragment so the result returns
 * there.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Intent;
import android.view.View;

import jack.martin.online.OnlineSubThemeActivity;

class StaticThemeClickListener implements View.OnClickListener
{
    final ThemesFragment fragment;

    public void onClick(View v)
    {
    	
    	Intent staticTheme = new Intent(MainActivity.instance,OnlineSubThemeActivity.class);
    	staticTheme.putExtra("isStatic", true);
		staticTheme.putExtra("folderName", "staticTheme");
		staticTheme.putExtra("isMaster", true);
		fragment.startActivity(staticTheme);
    }

    StaticThemeClickListener(ThemesFragment themesFragment)
    {
        fragment = themesFragment;
    }
}
